/*
 * Keeps ClinicAssessActivity's checked-tag lists in step with one checkbox. Checking adds the
 * box's text to the doctor or clinic list, picked by the type string, and unchecking removes it.
 * Any other type changes nothing.
 */
package me.garsavio.family.offlineclinic;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ClinicTagCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final ClinicAssessActivity activity;
	final String type;
	final CheckBox box;

	ClinicTagCheckListener(ClinicAssessActivity activity, String s, CheckBox checkbox) {
		this.activity = activity;
		type = s;
		box = checkbox;
	}

	/**
	 * The box's text is read at each change, so a later remove matches the earlier add only if the
	 * text has not changed in between.
	 */
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if ("doctor".equals(type))
				activity.mCheckedDocTagList.add(box.getText().toString());
			else
			if ("clinic".equals(type))
				activity.mCheckedClinicTagList.add(box.getText().toString());
		} else
		if ("doctor".equals(type))
			activity.mCheckedDocTagList.remove(box.getText().toString());
		else
		if ("clinic".equals(type))
			activity.mCheckedClinicTagList.remove(box.getText().toString());
	}
}
