/*
 * Closes the "loading" dialog of ClinicAssessActivity however the request ends. It then either
 * stores the ClinicAssessDetail and draws the doctor view, or shows a toast.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.model.network.NetworkOperation;

final class ClinicAssessNetworkCallback implements NetworkOperation.OperationListener {
	final ClinicAssessActivity activity;

	ClinicAssessNetworkCallback(ClinicAssessActivity activity) {
		this.activity = activity;
	}

	public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		activity.dismissDialog("loading");
		// A null data value is still stored on the activity; it only skips the render.
		activity.mAssessDetail = (ClinicAssessDetail) result.getData();
		if (activity.mAssessDetail != null)
			activity.renderDoctorView();
	}

	public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
		activity.dismissDialog("loading");
		// With no exception the default network error string is shown; otherwise the exception's
		// toString, which includes its class name.
		if (exception == null)
			activity.showToast(me.garsavio.family.AppResourceIds.StringRes2.default_network_error);
		else
			activity.showToast(exception.toString());
	}
}
