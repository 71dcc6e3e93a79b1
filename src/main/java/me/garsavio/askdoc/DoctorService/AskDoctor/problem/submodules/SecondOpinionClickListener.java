/*
 * Posts a SecondOpinion ProblemActionEvent on the handler's EventBus when the review tip is
 * tapped.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class SecondOpinionClickListener implements View.OnClickListener {
    final ReviewTipsEventHandler owner;

    SecondOpinionClickListener(ReviewTipsEventHandler reviewTipsEventHandler) {
        this.owner = reviewTipsEventHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.owner.mEventBus.post(new ProblemActionHelper.ProblemActionEvent(ProblemActionHelper.ActionType.SecondOpinion));
    }
}
