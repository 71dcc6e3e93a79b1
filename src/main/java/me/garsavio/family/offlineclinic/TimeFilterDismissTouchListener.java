/*
 * Closes the TimeFilterWindow on any touch that reaches its content view, and returns true so the
 * event counts as consumed.
 */
package me.garsavio.family.offlineclinic;

import android.view.MotionEvent;
import android.view.View;

final class TimeFilterDismissTouchListener implements View.OnTouchListener {
	final TimeFilterWindow popup;

	TimeFilterDismissTouchListener(TimeFilterWindow popup) {
		this.popup = popup;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}
}
