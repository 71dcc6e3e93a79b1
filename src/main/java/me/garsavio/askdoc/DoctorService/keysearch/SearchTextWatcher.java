/*
 * After every edit, posts a SearchKeyEvent holding the field's full current text to the activity's
 * mEventBus. A deletion down to an empty string posts too. The before and during callbacks do
 * nothing.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchSuggestionActivity activity;

    SearchTextWatcher(SearchSuggestionActivity searchSuggestionActivity) {
        this.activity = searchSuggestionActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        this.activity.mEventBus.post(new SearchSuggestionActivity.SearchKeyEvent(s.toString()));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
