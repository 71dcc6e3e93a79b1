/*
 * Forwards each click on its view to OfflineClinicListMainActivity.onLocationClick with the
 * clicked view, which handles the location action.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ListMainLocationClickListener implements View.OnClickListener {
	final OfflineClinicListMainActivity$$Processor processor;
	final OfflineClinicListMainActivity activity;

	ListMainLocationClickListener(OfflineClinicListMainActivity$$Processor processor, OfflineClinicListMainActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onLocationClick(v);
	}
}
