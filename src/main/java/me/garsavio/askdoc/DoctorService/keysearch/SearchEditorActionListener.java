package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.garsavio.model.utils.EventLogger;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchSuggestionActivity activity;

    SearchEditorActionListener(SearchSuggestionActivity searchSuggestionActivity) {
        this.activity = searchSuggestionActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the IME search action starts a search and consumes the event. Other actions return false,
        // so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("HomeSearchButtonClick");
            this.activity.doSearch(this.activity.mETSearch.getText().toString());
            return true;
        }
        return false;
    }
}
