/*
 * Handles a tap on the unfavored icon. Once checkFavor confirms network and login, it posts a
 * ProblemActionEvent of type Favor on the presenter's bus; when the check fails, nothing is
 * posted.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;

final class FavorClickListener implements View.OnClickListener {
    final CountdownActionBarPresenter presenter;

    FavorClickListener(CountdownActionBarPresenter countdownActionBarPresenter) {
        this.presenter = countdownActionBarPresenter;
    }

    @Override
    public void onClick(View view) {
        if (!this.presenter.checkFavor()) {
            return;
        }
        this.presenter.mEventBus.post(new ProblemActionEvent(ActionType.Favor));
    }
}
