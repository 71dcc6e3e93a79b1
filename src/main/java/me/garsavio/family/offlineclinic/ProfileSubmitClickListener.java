/*
 * Forwards each click on its view to OfflineClinicInfoCreateActivity.submitProfile with the
 * clicked view, which performs the profile submission.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ProfileSubmitClickListener implements View.OnClickListener {
	final OfflineClinicInfoCreateActivity$$Processor processor;
	final OfflineClinicInfoCreateActivity activity;

	ProfileSubmitClickListener(OfflineClinicInfoCreateActivity$$Processor processor, OfflineClinicInfoCreateActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.submitProfile(v);
	}
}
