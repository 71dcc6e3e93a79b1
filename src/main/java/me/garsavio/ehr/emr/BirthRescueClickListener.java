/*
 * Forwards each click to the pregnancy detail activity's onBirthRescue handler, passing along the
 * clicked view unchanged.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class BirthRescueClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	BirthRescueClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onBirthRescue(v);
	}

}
