/*
 * Handles a tap on the analysis entry of the action bar overflow menu, which refreshDropDownMenu
 * builds for a related_problem menu type. It posts a ProblemActionEvent of type Analysis on the
 * presenter's event bus, then logs a click event.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.model.utils.EventLogger;

final class AnalysisClickListener implements View.OnClickListener {
    final CountdownActionBarPresenter presenter;
    final CYSupportNetworkActivity activity;

    /**
     * The activity is kept only to reach its application context for EventLogger.
     */
    AnalysisClickListener(CountdownActionBarPresenter countdownActionBarPresenter, CYSupportNetworkActivity activity) {
        this.presenter = countdownActionBarPresenter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.presenter.mEventBus.post(new ProblemActionEvent(ActionType.Analysis));
        EventLogger.getInstance(activity.getApplicationContext()).addEvent("QAAskCardInfoTopRightMoreSimilarQA");
    }
}
