/*
 * Routes a click on its view to SuggestionActivity.onSubmitSuggestion with the clicked view. The
 * processor reference is stored but not read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SubmitSuggestionClickListener implements View.OnClickListener {
    SubmitSuggestionClickListener(final SuggestionActivity$$Processor processor, final SuggestionActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.onSubmitSuggestion(v);
    }

    final SuggestionActivity$$Processor processor;
    final SuggestionActivity activity;
}
