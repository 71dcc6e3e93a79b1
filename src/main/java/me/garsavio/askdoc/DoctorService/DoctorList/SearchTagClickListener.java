/*
 * Handles clicks on views built by QuickSearchHistoryBaseAdapter, acting according to which
 * activity the adapter's context is. In QuickSearchHistoryActivity, a cell or tag text view logs a
 * suggestion-tag event and restarts the search with its text, and the clear button removes its
 * single history line. In SearchSuggestionActivity only cell or tag text views act, logging a home
 * event and calling doSearch. Any other context or view id is ignored.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.keysearch.SearchSuggestionActivity;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class SearchTagClickListener implements View.OnClickListener {
    final QuickSearchHistoryBaseAdapter adapter;

    SearchTagClickListener(QuickSearchHistoryBaseAdapter quickSearchHistoryBaseAdapter) {
        this.adapter = quickSearchHistoryBaseAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView textView;
        String eventName;
        int id = view.getId();
        if (this.adapter.mContext instanceof QuickSearchHistoryActivity) {
            if (id == AppResourceIds.IdRes2.search_history_textview_cell || id == AppResourceIds.IdRes2.search_history_textview_tag) {
                // Views with these ids are cast to TextView, so they must be text views.
                textView = (TextView) view;
                eventName = "DoctorSearchSuggestionTagClick";
            } else if (id == AppResourceIds.IdRes2.clear_button) {
                ((QuickSearchHistoryActivity) this.adapter.mContext).removeSingleLine(view, view.getTag().toString());
                return;
            } else {
                return;
            }
        } else if (!(this.adapter.mContext instanceof SearchSuggestionActivity)) {
            return;
        } else {
            if (id != AppResourceIds.IdRes2.search_history_textview_cell && id != AppResourceIds.IdRes2.search_history_textview_tag) {
                return;
            }
            textView = (TextView) view;
            eventName = "HomeSearchSuggestionTagClick";
        }
        // The event name picked above is logged with the tapped text as the query value, before
        // the search is started.
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent(eventName, "query", textView.getText().toString());
        if (this.adapter.mContext instanceof QuickSearchHistoryActivity) {
            ((QuickSearchHistoryActivity) this.adapter.mContext).restartSearch(textView.getText().toString());
        } else if (this.adapter.mContext instanceof SearchSuggestionActivity) {
            ((SearchSuggestionActivity) this.adapter.mContext).doSearch(textView.getText().toString());
        }
    }
}
