/*
 * Keeps the clear icon of the search box in step with its text. Only the after-change callback
 * acts; the other two are empty.
 */
package me.garsavio.family.subdoc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    private final SubDocListActivity activity;

    SearchTextWatcher(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
        // GONE rather than INVISIBLE, so an empty box frees the icon's space. One typed character
        // makes it VISIBLE again.
        this.activity.mClearView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
