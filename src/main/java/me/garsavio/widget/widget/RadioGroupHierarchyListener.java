/*
 * For a group child, the radio button inside it gets the shared checked-change listener, and both
 * the child and that button get click listeners. A bare radio button child gets only a click
 * listener. Removing a group child clears its button's checked-change listener and the child's
 * click listener.
 */
package me.garsavio.widget.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Wires radio buttons of added children to the checked-change and click listeners.
 */
final class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

	private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;

	public RadioGroupHierarchyListener(CompoundButton.OnCheckedChangeListener l){
		mChildOnCheckedChangeListener = l;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (child instanceof ViewGroup) {
			RadioButton recur = findRadioButton((ViewGroup) child);
			if (recur != null) {
				recur.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
				// The wrapper gets its own listener bound to the same button, so taps anywhere on
				// the wrapper reach that button.
				child.setOnClickListener(new RadioButtonClickListener(recur));
				recur.setOnClickListener(new RadioButtonClickListener(recur));
			}
		} else if (child instanceof RadioButton) {
			child.setOnClickListener(new RadioButtonClickListener((RadioButton)child));
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof ViewGroup) {
			RadioButton recur = findRadioButton((ViewGroup) child);
			if (recur != null) {
				recur.setOnCheckedChangeListener(null);
				child.setOnClickListener(null);
			}
		}
	}

	/**
	 * Depth-first search that keeps overwriting its result, so it returns the last radio button
	 * found in child order, or null if there is none.
	 */
	private RadioButton findRadioButton(ViewGroup group) {
		RadioButton btn = null;
		int len = group.getChildCount();
		for (int j = 0; j < len; j++) {
			if (group.getChildAt(j) instanceof RadioButton) {
				btn = (RadioButton) group.getChildAt(j);
			} else if (group.getChildAt(j) instanceof ViewGroup) {
				RadioButton nested = findRadioButton((ViewGroup) group.getChildAt(j));
				if (nested != null) {
					btn = nested;
				}
			}
		}
		return btn;
	}
}
