/*
 * Handles the reply to an appointment-date request for OfflineClinicDateActivity. On success it
 * stores the AppointDateDetail on the activity and redraws its views. A reply with no result or no
 * data goes down the failure path, which defers to the base listener.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AppointDateNetworkCallback extends NetworkOperationListener {
	final OfflineClinicDateActivity activity;
	/**
	 * Read only on the failure path; the success path always closes the dialog first.
	 */
	final boolean dismissOnError;

	AppointDateNetworkCallback(OfflineClinicDateActivity activity, Context context, boolean flag) {
		super(context);
		this.activity = activity;
		dismissOnError = flag;
	}

	public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		// The dialog is closed before the result is checked, so an empty reply sent on to
		// operationExecutedFailed still has it closed even when dismissOnError is false.
		activity.dismissProgressDialog();
		if (result == null || result.getData() == null) {
			operationExecutedFailed(op, null);
		} else {
			activity.appointDateDetail = (AppointDateDetail) result.getData();
			// The month view is rebuilt only while the activity's mDate is the empty string;
			// otherwise only the time view may change.
			if ("".equals(activity.mDate))
				activity.renderMonthView();
			if (activity.appointDateDetail.mDateList != null)
				activity.renderTimeView(activity.appointDateDetail);
		}
	}

	public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
		super.operationExecutedFailed(op, exception);
		if (dismissOnError)
			activity.dismissProgressDialog();
	}
}
