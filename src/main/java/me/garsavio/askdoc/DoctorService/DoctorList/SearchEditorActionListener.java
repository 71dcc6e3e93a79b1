/*
 * Handles the keyboard's search action in the search field. Blank or whitespace-only text shows an
 * empty-content toast; any other text is logged and starts a new search. Other editor actions are
 * not consumed.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final QuickSearchHistoryActivity activity;

    SearchEditorActionListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String query = this.activity.mSearchContent.getText().toString();
            // For example, "  " trims to empty and gets the toast instead of a search.
            if (query == null || query.isEmpty() || query.trim().isEmpty()) {
                this.activity.showToast(AppResourceIds.StringRes2.search_conent_empty_tip);
            } else {
                EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DoctorSearchButtonlick", "query", query);
                this.activity.restartSearch(query);
            }
            // The search action counts as handled even when only the toast was shown, so the
            // editor's default handling does not also run for it.
            handled = true;
        }
        return handled;
    }
}
