package me.garsavio.widget.widget;

import android.view.View;

/**
 * Gets value changes, plus values outside the max or min range.
 */
public interface ValueChangeListener {

	/**
	 * Value is changed
	 */
	public void onValueChange(View view, int value, boolean fromUser);

	/**
	 * Value goes over the max value
	 */
	public void onValueOverMax(View view, int value);

	/**
	 * Value goes under the min value
	 */
	public void onValueOverMin(View view, int value);
}
