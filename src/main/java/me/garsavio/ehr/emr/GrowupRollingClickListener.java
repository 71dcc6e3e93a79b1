/*
 * Forwards each click to the pregnancy detail activity's onGrowupRolling handler, passing along
 * the clicked view unchanged, with no other work.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class GrowupRollingClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	GrowupRollingClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onGrowupRolling(v);
	}

}
