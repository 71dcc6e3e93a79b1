/*
 * Handles a tap on the assess entry of the overflow menu built by refreshDropDownMenu, posting a
 * ProblemActionEvent of type Assess tagged QaHead on the presenter's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;

final class AssessMenuClickListener implements View.OnClickListener {
    final CountdownActionBarPresenter presenter;

    AssessMenuClickListener(CountdownActionBarPresenter countdownActionBarPresenter) {
        this.presenter = countdownActionBarPresenter;
    }

    @Override
    public void onClick(View view) {
        // Posts the same event as AssessNaviClickListener, so menu taps and single-button taps are
        // handled alike.
        this.presenter.mEventBus.post(new ProblemActionEvent(ActionType.Assess, "QaHead"));
    }
}
