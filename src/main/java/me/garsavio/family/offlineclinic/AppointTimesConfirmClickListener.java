/*
 * Forwards each click on its view to OfflineClinicAppointTimesActivity.ConfirmAppoint with the
 * clicked view, so the activity holds all the logic for confirming the appointment.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class AppointTimesConfirmClickListener implements View.OnClickListener {
	final OfflineClinicAppointTimesActivity$$Processor processor;
	final OfflineClinicAppointTimesActivity activity;

	AppointTimesConfirmClickListener(OfflineClinicAppointTimesActivity$$Processor processor, OfflineClinicAppointTimesActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.ConfirmAppoint(v);
	}
}
