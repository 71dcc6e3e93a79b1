/*
 * Handles the buttons of the confirmation dialog built by showDeleteTipDialog. Button 1 logs an
 * event with the service id and starts the network delete, and every button then dismisses the
 * dialog.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DeleteTipClickListener implements DialogInterface.OnClickListener {
	final FragmentActivity activity;
	final ServiceDetail.ServiceData data;
	final DeleteServiceListener listener;
	final CYAlertDialogFragment fragment;
	final ServiceDeleteHelper helper;

	DeleteTipClickListener(final ServiceDeleteHelper helper, final FragmentActivity activity, final ServiceDetail.ServiceData data, final DeleteServiceListener listener, final CYAlertDialogFragment fragment) {
		this.helper = helper;
		this.activity = activity;
		this.data = data;
		this.listener = listener;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The event is logged before the request is sent, so it is recorded even if the delete
		// fails later.
		if (which == 1) {
			EventLogger.getInstance(activity.getApplicationContext()).addEvent("ServiceListPopupDelClick", "problemId", data.serviceId);
			helper.deleteService(data.serviceId, data.serviceType, listener);
		}
		fragment.dismiss();
	}
}
