/*
 * An AutoCompleteTextView that reports keys to its key listener before the input method handles
 * them. The listener's return value is ignored, and the event still goes on to the base class.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class NearbyMedicalSearchField extends AutoCompleteTextView {
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (onKeyListener != null) {
			// Runs ahead of the input method, e.g. for the back key while the keyboard is shown.
			onKeyListener.onKey(NearbyMedicalSearchField.this, keyCode, event);
		}
		return super.onKeyPreIme(keyCode, event);
	}

	private View.OnKeyListener onKeyListener;

	public View.OnKeyListener getOnKeyListener() {
		return onKeyListener;
	}

	/**
	 * The listener is kept here and not handed to the base View, so it is called only from
	 * onKeyPreIme.
	 */
	@Override
	public void setOnKeyListener(OnKeyListener l) {
		onKeyListener = l;
	}

	public NearbyMedicalSearchField(Context context) {
		super(context);
	}

	public NearbyMedicalSearchField(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public NearbyMedicalSearchField(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}
}
