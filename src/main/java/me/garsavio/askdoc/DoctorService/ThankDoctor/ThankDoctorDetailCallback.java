/*
 * Listener that feeds a thank-doctor detail response back into ThankDoctorMessageListFragment. On
 * success it stores the returned ThankDoctorDetail in the fragment and refreshes its view; on
 * failure it shows a toast. Both paths first close the "loading" dialog.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import me.garsavio.askdoc.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class ThankDoctorDetailCallback implements NetworkOperation.OperationListener {
	final ThankDoctorMessageListFragment fragment;

	ThankDoctorDetailCallback(ThankDoctorMessageListFragment msglistfragment) {
		fragment = msglistfragment;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation aNetworkOperation,
	        OperationResult result) {
		fragment.dismissDialog("loading");
		// The result data must be a ThankDoctorDetail or this cast throws. The field is set before
		// updateView so that the refresh reads the new detail.
		fragment.mThankDoctorDetail = (ThankDoctorDetail) result.getData();
		fragment.updateView();
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception) {
		fragment.dismissDialog("loading");
		// A null exception falls back to the generic network error string; otherwise the
		// exception's text is shown.
		if (exception == null) {
			fragment.showToast(R.string.default_network_error);
		} else {
			fragment.showToast(exception.toString());
		}
	}
}
