/*
 * Applies a duration picked in the number dialog to FillInfoActivity, and clears the cycle when
 * the two values no longer fit together.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class DurationChoiceListener implements EHRChoiceDialog.OnChoiceListener {
    final FillInfoActivity activity;

    DurationChoiceListener(FillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String itemValue, int what) {
        this.activity.mMenstruateDurationSelectView.setText(itemValue);
        // setDuration stores the number and overwrites the text set just above with the number
        // plus its day unit.
        this.activity.setDuration(what);
        // The cycle has to be at least 20 days longer than the duration; otherwise it is cleared.
        if (this.activity.durationValue + 20 > this.activity.cycleValue) {
            // Example: duration 10 with cycle 28 gives 30 > 28, so the cycle resets to -1, which
            // ensureInputValues treats as not chosen.
            this.activity.cycleValue = -1;
            this.activity.mMenstruateCycleSelectView.setText("");
            this.activity.showToast(R.string.menstruate_fill_out_of_range);
        }
    }
}
