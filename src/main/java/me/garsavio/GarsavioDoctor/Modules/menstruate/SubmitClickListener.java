/*
 * Click listener for the submit button that forwards the view to FillInfoActivity.submit, which
 * validates the form before sending it.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final FillInfoActivity$$Processor processor;
    final FillInfoActivity activity;

    SubmitClickListener(FillInfoActivity$$Processor processor, FillInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit(view);
    }
}
