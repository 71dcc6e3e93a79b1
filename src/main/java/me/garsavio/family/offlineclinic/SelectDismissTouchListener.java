/*
 * Closes the SelectPopupWindow on any touch that reaches its content view, and returns true so the
 * event counts as consumed.
 */
package me.garsavio.family.offlineclinic;

import android.view.MotionEvent;
import android.view.View;

final class SelectDismissTouchListener implements View.OnTouchListener {
	final SelectPopupWindow popup;

	SelectDismissTouchListener(SelectPopupWindow popup) {
		this.popup = popup;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}
}
