/*
 * Forwards each click to the pregnancy detail activity's onBirthHeight handler, passing along the
 * clicked view unchanged.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class BirthHeightClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	BirthHeightClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onBirthHeight(v);
	}

}
