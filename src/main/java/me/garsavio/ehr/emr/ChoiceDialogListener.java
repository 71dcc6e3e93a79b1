/*
 * When an item is picked in a choice dialog, shows that value in the bound TextView and records it
 * in the activity's mClickMap, keyed by that view.
 */
package me.garsavio.ehr.emr;

import android.widget.TextView;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class ChoiceDialogListener implements EHRChoiceDialog.OnItemClickListener {

	final EHRPregnancyDetailActivity pregnancyActivity;
	final TextView textView;
	
	ChoiceDialogListener(EHRPregnancyDetailActivity activity, TextView textView) {
		this.pregnancyActivity = activity;
		this.textView = textView;
	}
	
	@Override
	public final void onItemClick(String value, int position) {
		textView.setText(value);
		// The view is the key, so picking again for the same field replaces the earlier choice.
		pregnancyActivity.mClickMap.put(textView, value);
	}

}
