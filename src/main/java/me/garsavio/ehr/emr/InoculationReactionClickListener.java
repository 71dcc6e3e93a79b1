/*
 * Forwards each click to the pregnancy detail activity's onInoculationReaction handler, passing
 * along the clicked view unchanged, with no other work.
 */
package me.garsavio.ehr.emr;

import android.view.View;

final class InoculationReactionClickListener implements View.OnClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	
	InoculationReactionClickListener(EHRPregnancyDetailActivity activity) {
		this.pregnancyActivity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		pregnancyActivity.onInoculationReaction(v);
	}

}
