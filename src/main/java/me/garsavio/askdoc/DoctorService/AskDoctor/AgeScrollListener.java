/*
 * Keeps the age labels of the old profile edit screen in step with the horizontal age scroller.
 * While the user drags, a floating tip view shows the formatted age; when scrolling stops, the tip
 * hides and the final age is written to the age view. Every callback formats the age through
 * processAge with the same index and value.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.widget.widget.AgeHorizontalScrollView;

final class AgeScrollListener implements AgeHorizontalScrollView.ChangedListener {
    final PatientProfileEditOldActivity40 activity;


    AgeScrollListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onSelectedChanged(int index, String value) {
        this.activity.mAgeTipView.setText(this.activity.processAge(index, value));
    }

    @Override
    public final void onStart(int index, String value) {
        this.activity.mAgeTipView.setVisibility(View.VISIBLE);
        this.activity.mAgeTipView.setText(this.activity.processAge(index, value));
    }

    @Override
    public final void onStop(int index, String value) {
        this.activity.mAgeTipView.setVisibility(View.GONE);
        this.activity.mAgeView.setText(this.activity.processAge(index, value));
        // The tag keeps the raw scroller value, separate from the processAge text set on the line
        // above.
        this.activity.mAgeView.setTag(value);
    }
}
