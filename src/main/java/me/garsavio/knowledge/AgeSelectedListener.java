/*
 * Mirrors an age-scroll gesture onto the patient screen. While scrolling, a floating tip shows the
 * formatted age; when scrolling stops, the tip hides and the chosen age goes into the age field.
 */
package me.garsavio.knowledge;

import android.view.View;

import me.garsavio.widget.widget.AgeHorizontalScrollView;

final class AgeSelectedListener implements AgeHorizontalScrollView.ChangedListener {

    final SelfCheckPatientActivity activity;

    AgeSelectedListener(SelfCheckPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectedChanged(int position, String age) {
        this.activity.mAgeTipView.setText(this.activity.processAge(position, age));
    }

    @Override
    public final void onStart(int position, String age) {
        this.activity.mAgeTipView.setVisibility(View.VISIBLE);
        this.activity.mAgeTipView.setText(this.activity.processAge(position, age));
    }

    @Override
    public final void onStop(int position, String age) {
        this.activity.mAgeTipView.setVisibility(View.GONE);
        this.activity.mAgeView.setText(this.activity.processAge(position, age));
        // The tag keeps the raw age string, and the text holds the processAge output.
        this.activity.mAgeView.setTag(age);
    }

}
