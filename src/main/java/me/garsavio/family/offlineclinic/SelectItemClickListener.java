/*
 * Handles a tap on a row of the SelectPopupWindow list. It reports the row's string to the select
 * listener if one is set, records the row as selected, then closes the popup.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

final class SelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SelectPopupWindow popup;

	SelectItemClickListener(SelectPopupWindow popup) {
		this.popup = popup;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (popup.mSelectListener != null)
			popup.mSelectListener.onSelected(popup.selects.get(position));
		// Set after the callback, so inside onSelected the popup's mSelected still holds the
		// earlier row.
		popup.mSelected = position;
		popup.dismiss();
	}
}
