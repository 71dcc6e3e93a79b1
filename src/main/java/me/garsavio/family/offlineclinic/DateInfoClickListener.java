/*
 * Forwards each click on its view to OfflineClinicDateActivity.getDateInfo with the clicked view,
 * which decides what to load.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class DateInfoClickListener implements View.OnClickListener {
	final OfflineClinicDateActivity$$Processor processor;
	final OfflineClinicDateActivity activity;

	DateInfoClickListener(OfflineClinicDateActivity$$Processor processor, OfflineClinicDateActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.getDateInfo(v);
	}
}
