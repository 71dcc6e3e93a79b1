/*
 * Receives the survey question download for the activity: on success it hides the loading
 * fragment, stores the SurveyQuestionList in the activity and builds the view; on failure it shows
 * an error with a retry callback that repeats the download.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class SurveyLoadListener implements NetworkOperation.OperationListener {
	
	final SurveyStatusSelectActivity activity;
	
	SurveyLoadListener(final SurveyStatusSelectActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void operationExecutedSuccess(final NetworkOperation op, final NetworkOperation.OperationResult res) {
        // A null result or null data counts as a failure, which shows the retry screen.
        if (res == null || res.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }

        this.activity.getLoadingFragment().hide();

        this.activity.mSurveyQuestionList = (SurveyQuestionList) res.getData();
        this.activity.initView();
    }

	@Override
    public final void operationExecutedFailed(final NetworkOperation op, final Exception error) {
        this.activity.getLoadingFragment().setCallback(new LoadRetryListener(this));
        this.activity.getLoadingFragment().showError(this.activity.getString(R.string.listview_load_data_failed_and_retry), R.drawable.icon_load_error);
    }
}
