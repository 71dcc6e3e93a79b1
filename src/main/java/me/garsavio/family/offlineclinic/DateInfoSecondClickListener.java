/*
 * Same forwarding as DateInfoClickListener: each click calls OfflineClinicDateActivity.getDateInfo
 * with the clicked view, for a second view.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class DateInfoSecondClickListener implements View.OnClickListener {
	final OfflineClinicDateActivity$$Processor processor;
	final OfflineClinicDateActivity activity;

	DateInfoSecondClickListener(OfflineClinicDateActivity$$Processor processor, OfflineClinicDateActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.getDateInfo(v);
	}
}
