/*
 * Routes a click on its bound view to the held SearchSuggestionActivity's onClickSelfTest and
 * passes the clicked view through unchanged. It keeps no state beyond the two references set at
 * construction.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

final class SelfTestEntryClickListener implements View.OnClickListener {
    final SearchSuggestionActivity$$Processor processor;
    final SearchSuggestionActivity activity;

    SelfTestEntryClickListener(SearchSuggestionActivity$$Processor searchSuggestionActivity$$Processor, SearchSuggestionActivity searchSuggestionActivity) {
        this.processor = searchSuggestionActivity$$Processor;
        this.activity = searchSuggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onClickSelfTest(v);
    }
}
