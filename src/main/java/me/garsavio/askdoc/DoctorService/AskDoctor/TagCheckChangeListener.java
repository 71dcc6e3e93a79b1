/*
 * Keeps AssessActivity's mCheckedTagList in step with one checkbox. Checking adds the checkbox's
 * tag and unchecking removes it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class TagCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    TagCheckChangeListener(final AssessActivity activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag must be a String, otherwise this cast throws ClassCastException.
            this.activity.mCheckedTagList.add((String) this.checkBox.getTag());
        } else {
            this.activity.mCheckedTagList.remove(this.checkBox.getTag());
        }
    }

    final AssessActivity activity;
    final CheckBox checkBox;
}
