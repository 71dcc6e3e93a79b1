/*
 * Posts a ProblemActionEvent of type Assess, tagged "QaBottom", on the owning fragment's mEventBus
 * each time the view is clicked; the bus subscribers act on it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class AssessClickListener implements View.OnClickListener {
    /**
     * Held so each click can reach the fragment's event bus.
     */
    final MyProblemDocBottomFragment fragment;

    AssessClickListener(MyProblemDocBottomFragment myProblemDocBottomFragment) {
        this.fragment = myProblemDocBottomFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.mEventBus.post(new ProblemActionHelper.ProblemActionEvent(ProblemActionHelper.ActionType.Assess, "QaBottom"));
    }
}
