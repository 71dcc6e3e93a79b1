/*
 * Reports the outcome of saving pregnancy data. Any failure, including a success that came back
 * with no data, ends in a toast.
 */
package me.garsavio.ehr.emr;

import me.garsavio.ehr.AppResources;
import me.garsavio.model.network.NetworkOperation;

final class SavePregnancyListener implements NetworkOperation.OperationListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	SavePregnancyListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		// A missing result or missing data is routed to the failure path with a null exception,
		// which then falls back to the default message.
		if (result == null || result.getData() == null) {
			operationExecutedFailed(operation, null);
		} else {
			result.getData();
		}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation,
			Exception exp) {
		// Uses the exception's message when there is one; with a null exception or null message,
		// it shows the default network error string instead.
		pregnancyActivity.showToast(exp != null && exp.getMessage() != null ? exp.getMessage().toString() : pregnancyActivity.getString(AppResources.string.default_network_error));
	}

}
