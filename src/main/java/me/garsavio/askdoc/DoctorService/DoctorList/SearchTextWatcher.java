/*
 * Posts a SearchKeyEvent carrying the field's full current text to the activity's event bus after
 * every edit, including edits that leave it empty; the other two callbacks do nothing.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final QuickSearchHistoryActivity activity;

    SearchTextWatcher(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.activity.mEventBus.post(new QuickSearchHistoryActivity.SearchKeyEvent(editable.toString()));
    }
}
