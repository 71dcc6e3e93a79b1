/*
 * Reports a day choice from TimeFilterWindow's right list, then closes the popup whether or not a
 * listener is set. The shown text joins the week and day strings with no separator.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

final class TimeFilterRightItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TimeFilterWindow popup;

	TimeFilterRightItemClickListener(TimeFilterWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// For example, with mLeftSelect 2 and position 1, the text is weeks[2]+days[1] and the
		// value is "2|" plus daysTransfer[1]; daysTransfer must be at least as long as days.
		if (popup.mSelectListener != null)
			if (popup.mLeftSelect == 0)
				popup.mSelectListener.onSelected(popup.weeks[0], "");
			else
				// value format: "<week index>|<day transfer value>"
				popup.mSelectListener.onSelected((new StringBuilder())
						.append(popup.weeks[popup.mLeftSelect])
						.append(popup.days[position])
						.toString(), (new StringBuilder())
						.append(popup.mLeftSelect)
						.append("|")
						.append(popup.daysTransfer[position])
						.toString());
		popup.dismiss();
	}
}
