/*
 * Adapts a view click into a call to LaboratoryActivity.clear, handing over the clicked view
 * unchanged.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final LaboratoryActivity$$Processor processor;

    final LaboratoryActivity activity;

    /**
     * Stores both references as given, without null checks.
     */
    ClearClickListener(LaboratoryActivity$$Processor processor, LaboratoryActivity laboratoryActivity) {
        this.processor = processor;
        this.activity = laboratoryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clear(view);
    }
}
