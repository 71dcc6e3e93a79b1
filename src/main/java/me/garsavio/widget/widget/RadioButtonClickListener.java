package me.garsavio.widget.widget;

import android.view.View;
import android.widget.RadioButton;

/**
 * Checks its radio button when the button, or the row holding it, is clicked.
 */
final class RadioButtonClickListener implements View.OnClickListener {

	final RadioButton radioButton;

	RadioButtonClickListener(RadioButton radioButton) {
		this.radioButton = radioButton;
	}

	@Override
	public void onClick(View v) {
		// Only ever checks; a repeated click leaves the button checked.
		radioButton.setChecked(true);
	}
}
