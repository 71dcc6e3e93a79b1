/*
 * Forwards each click on its view to OfflineClinicListMainActivity.onBackClick with the clicked
 * view, which handles going back.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ListMainBackClickListener implements View.OnClickListener {
	final OfflineClinicListMainActivity$$Processor processor;
	final OfflineClinicListMainActivity activity;

	ListMainBackClickListener(OfflineClinicListMainActivity$$Processor processor, OfflineClinicListMainActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onBackClick(v);
	}
}
