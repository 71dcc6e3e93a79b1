/*
 * Handles a tap on the single assess button set by refreshNaviBtn, posting a ProblemActionEvent of
 * type Assess tagged QaHead on the presenter's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;

final class AssessNaviClickListener implements View.OnClickListener {
    final CountdownActionBarPresenter presenter;

    AssessNaviClickListener(CountdownActionBarPresenter countdownActionBarPresenter) {
        this.presenter = countdownActionBarPresenter;
    }

    @Override
    public void onClick(View view) {
        // Posts the same event as AssessMenuClickListener, so the overflow entry and the button
        // are handled alike.
        this.presenter.mEventBus.post(new ProblemActionEvent(ActionType.Assess, "QaHead"));
    }
}
