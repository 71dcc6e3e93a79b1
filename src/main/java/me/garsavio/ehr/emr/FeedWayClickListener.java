/*
 * Forwards each click to the pregnancy detail activity's onFeedWay handler, passing along the
 * clicked view unchanged.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class FeedWayClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	FeedWayClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onFeedWay(v);
	}

}
