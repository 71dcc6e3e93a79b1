/*
 * Starts a search from a tapped row of the history or suggestion list. The query is a SearchItem's
 * mItem, a String item as is, or empty for anything else. The click is logged as a history or
 * suggestion click according to the adapter's current mode.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.keysearch.KeySearchResult;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final QuickSearchHistoryActivity activity;

    SearchItemClickListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String item;
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        if (itemAtPosition instanceof KeySearchResult.SearchItem) {
            item = ((KeySearchResult.SearchItem) itemAtPosition).mItem;
        } else {
            item = itemAtPosition instanceof String ? (String) itemAtPosition : "";
        }
        // Taps whose view is the clear button start no search and log nothing.
        if (view.getId() != AppResourceIds.IdRes2.clear_button) {
            // A null adapter counts as suggestion mode for the event name.
            boolean isHistory = this.activity.mBaseAdapter != null && this.activity.mBaseAdapter.isHistory();
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent(isHistory ? "DoctorSearchHistorySearchClick" : "DoctorSearchSuggestionClick", "query", item);
            this.activity.restartSearch(item);
        }
    }
}
