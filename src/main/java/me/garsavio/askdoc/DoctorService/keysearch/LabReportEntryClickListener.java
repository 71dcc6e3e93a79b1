package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

/**
 * Routes a click on its bound view to the held SearchSuggestionActivity's onClickLabReport and
 * passes the clicked view through unchanged. It keeps no state beyond the two references set at
 * construction.
 */
final class LabReportEntryClickListener implements View.OnClickListener {
    final SearchSuggestionActivity$$Processor processor;
    final SearchSuggestionActivity activity;

    LabReportEntryClickListener(SearchSuggestionActivity$$Processor searchSuggestionActivity$$Processor, SearchSuggestionActivity searchSuggestionActivity) {
        this.processor = searchSuggestionActivity$$Processor;
        this.activity = searchSuggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onClickLabReport(v);
    }
}
