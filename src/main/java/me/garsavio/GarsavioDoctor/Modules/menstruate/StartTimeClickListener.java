/*
 * Click listener for the start-time row that forwards the clicked view to
 * FillInfoActivity.selectStartTime, which opens the date dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class StartTimeClickListener implements View.OnClickListener {
    final FillInfoActivity$$Processor processor;
    final FillInfoActivity activity;

    StartTimeClickListener(FillInfoActivity$$Processor processor, FillInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectStartTime(view);
    }
}
