package me.garsavio.ehr.emr;

import android.content.Context;

import me.garsavio.ehr.AppResources;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 * Handles the pregnancy history response for the pregnancy detail activity. It stores the data and
 * refreshes the views, or shows an error toast.
 */
final class PregnancyDetailListener extends NetworkOperationListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	PregnancyDetailListener(EHRPregnancyDetailActivity activity, Context context) {
		super(context);
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		super.operationExecutedSuccess(operation, result);
		// A success with no result or no data is treated as a network error. In that case the data
		// is not stored and initEvents is not called.
		if (result == null || result.getData() == null) {
			pregnancyActivity.showToast(AppResources.string.network_error);
		} else {
			// The data is stored before updateViews runs, so that the views can read it.
			pregnancyActivity.mPregnancyHistoryData = (PregnancyHistory) result.getData();
			pregnancyActivity.updateViews();
			pregnancyActivity.initEvents();
		}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation,
			Exception exp) {
		super.operationExecutedFailed(operation, exp);
		// On failure initEvents still runs, even though no data was stored.
		pregnancyActivity.initEvents();
	}

}
