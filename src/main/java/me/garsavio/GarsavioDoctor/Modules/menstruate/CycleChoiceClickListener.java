/*
 * Click listener for the cycle row that forwards the clicked view to
 * FillInfoActivity.menstruateCycleChoice, which opens the cycle number dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class CycleChoiceClickListener implements View.OnClickListener {
    final FillInfoActivity$$Processor processor;
    final FillInfoActivity activity;

    CycleChoiceClickListener(FillInfoActivity$$Processor processor, FillInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.menstruateCycleChoice(view);
    }
}
