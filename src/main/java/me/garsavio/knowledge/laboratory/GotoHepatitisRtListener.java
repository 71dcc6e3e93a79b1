/*
 * Turns a click into LabSelectionActivity.gotoHepatitisRt, passing the clicked view along; the
 * activity reference is fixed at construction.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;

final class GotoHepatitisRtListener implements View.OnClickListener {
    final LabSelectionActivity$$Processor processor;

    final LabSelectionActivity activity;

    /**
     * Neither argument is checked for null here.
     */
    GotoHepatitisRtListener(LabSelectionActivity$$Processor processor, LabSelectionActivity labSelectionActivity) {
        this.processor = processor;
        this.activity = labSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoHepatitisRt(view);
    }
}
