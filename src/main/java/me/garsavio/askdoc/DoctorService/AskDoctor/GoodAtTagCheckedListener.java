/*
 * Keeps mCheckedGoodAtTags in step with the good-at tag buttons. When a button is checked, its
 * current label text is added; when it is unchecked, that same text is removed. The button's label
 * is the only value stored, so removal works only if the text is unchanged since it was checked.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.CompoundButton;

final class GoodAtTagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ProblemAssessActivity activity;


    GoodAtTagCheckedListener(ProblemAssessActivity problemAssessActivity) {
        this.activity = problemAssessActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
            this.activity.mCheckedGoodAtTags.add(button.getText().toString());
        }else {
            this.activity.mCheckedGoodAtTags.remove(button.getText().toString());
        }
    }
}
