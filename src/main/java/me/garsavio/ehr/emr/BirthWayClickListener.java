/*
 * Forwards each click to the pregnancy detail activity's onBirthWay handler, passing along the
 * clicked view unchanged.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class BirthWayClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	BirthWayClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onBirthWay(v);
	}

}
