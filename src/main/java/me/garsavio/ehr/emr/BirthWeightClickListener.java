/*
 * Forwards each click to the pregnancy detail activity's onBirthWeight handler, passing along the
 * clicked view unchanged.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class BirthWeightClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	BirthWeightClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onBirthWeight(v);
	}

}
