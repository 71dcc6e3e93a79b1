/*
 * Handles a tap on the single share image button set by refreshNaviBtn, posting a
 * ProblemActionEvent of type Share; unlike the overflow entry, it logs no click event.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;

final class ShareNaviClickListener implements View.OnClickListener {
    final CountdownActionBarPresenter presenter;

    ShareNaviClickListener(CountdownActionBarPresenter countdownActionBarPresenter) {
        this.presenter = countdownActionBarPresenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.mEventBus.post(new ProblemActionEvent(ActionType.Share));
    }
}
