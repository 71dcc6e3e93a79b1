/*
 * Records the tapped week in TimeFilterWindow. Row 0 reports weeks[0] with an empty value and
 * closes the popup. Any other row redraws the left list and waits for a day choice.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

final class TimeFilterLeftItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TimeFilterWindow popup;

	TimeFilterLeftItemClickListener(TimeFilterWindow popup) {
		this.popup = popup;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.mLeftSelect = position;
		if (position == 0) {
			if (popup.mSelectListener != null)
				popup.mSelectListener.onSelected(popup.weeks[0], "");
			popup.dismiss();
		} else {
			popup.mLeftAdapter.notifyDataSetChanged();
		}
		// Runs in both branches, so the right list is emptied for row 0 and refilled for any other
		// row.
		popup.initRightListView();
	}
}
