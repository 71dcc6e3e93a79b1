/*
 * Handles a tap on a hot keyword. It reads the keyword from the tapped view's tag, logs a
 * "HomeSearchHotSearchClick" event, and then runs the activity's search with that keyword.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class HotKeywordClickListener implements View.OnClickListener {
    final SearchSuggestionActivity activity;

    HotKeywordClickListener(SearchSuggestionActivity searchSuggestionActivity) {
        this.activity = searchSuggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The view's tag must be a String or null. Any other type throws ClassCastException at
        // this cast.
        final String tag = (String) v.getTag();
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("HomeSearchHotSearchClick");
        this.activity.doSearch(tag);
    }
}
