/*
 * Forwards each click on its view to OfflineClinicInfoCreateActivity.gotoChooseAppointTime with
 * the clicked view, so all the logic for choosing an appointment time stays in the activity.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class AppointTimeChooseClickListener implements View.OnClickListener {
	final OfflineClinicInfoCreateActivity$$Processor processor;
	final OfflineClinicInfoCreateActivity activity;

	AppointTimeChooseClickListener(OfflineClinicInfoCreateActivity$$Processor processor, OfflineClinicInfoCreateActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.gotoChooseAppointTime(v);
	}
}
