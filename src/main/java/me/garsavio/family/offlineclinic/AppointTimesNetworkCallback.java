/*
 * Handles the reply to an appointment-times request for OfflineClinicAppointTimesActivity. On
 * success it passes the AppointTimeList's dateTimeList to renderTimeView. A reply with no result
 * or no data goes to the failure path instead.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import me.garsavio.family.appoint.AppointTimeList;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AppointTimesNetworkCallback extends NetworkOperationListener {
	final OfflineClinicAppointTimesActivity activity;
	final boolean dismissOnError;

	AppointTimesNetworkCallback(OfflineClinicAppointTimesActivity activity, Context context, boolean flag) {
		super(context);
		this.activity = activity;
		dismissOnError = flag;
	}

	public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		// The dialog is closed before checking, so an empty reply routed to
		// operationExecutedFailed has it closed whatever dismissOnError holds.
		activity.dismissProgressDialog();
		if (result == null || result.getData() == null) {
			operationExecutedFailed(op, null);
		} else {
			AppointTimeList timeList = (AppointTimeList) result.getData();
			// A list whose dateTimeList is null leaves the time view as it was, and no error is
			// shown.
			if (timeList.dateTimeList != null)
				activity.renderTimeView(timeList.dateTimeList);
		}
	}

	public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
		super.operationExecutedFailed(op, exception);
		if (dismissOnError)
			activity.dismissProgressDialog();
	}
}
