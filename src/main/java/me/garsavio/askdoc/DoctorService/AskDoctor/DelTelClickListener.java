/*
 * Routes a click on its view to SuggestionActivity.onClickDelTel with the clicked view. The
 * processor reference is stored but not read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class DelTelClickListener implements View.OnClickListener {
    DelTelClickListener(final SuggestionActivity$$Processor processor, final SuggestionActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.onClickDelTel(v);
    }

    final SuggestionActivity$$Processor processor;
    final SuggestionActivity activity;
}
