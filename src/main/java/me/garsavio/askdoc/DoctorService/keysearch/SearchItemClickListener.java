/*
 * Handles a tap on a list row. It reads the tapped string from the activity's adapter, logs an
 * event whose name depends on whether the adapter is in history mode, then runs the search for
 * that string.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.utils.EventLogger;

final class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SearchSuggestionActivity activity;
    SearchItemClickListener(SearchSuggestionActivity activity) {

        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        String key = activity.mAdapter.getItem(position);
        EventLogger.getInstance(activity.getApplicationContext()).addEvent(activity.mAdapter.isHistory() ? "HomeSearchHistorySearchClick" : "HomeSearchSuggestionClick", "query", key);
        activity.doSearch(key);
    }
}
