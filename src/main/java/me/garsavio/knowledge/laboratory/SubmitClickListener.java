/*
 * Turns a click into LaboratoryActivity.submit, passing the clicked view; the activity reference
 * is fixed at construction.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final LaboratoryActivity$$Processor processor;

    final LaboratoryActivity activity;

    /**
     * Neither argument is checked for null here.
     */
    SubmitClickListener(LaboratoryActivity$$Processor processor, LaboratoryActivity laboratoryActivity) {
        this.processor = processor;
        this.activity = laboratoryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit(view);
    }
}
