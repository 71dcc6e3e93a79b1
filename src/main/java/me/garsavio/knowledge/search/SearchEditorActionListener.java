/*
 * Starts a search from the history activity when the keyboard's search action fires on the input
 * field.
 */
package me.garsavio.knowledge.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchHistoryActivity activity;

    SearchEditorActionListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (3 == actionId) {
            this.activity.search();
            // Returning true marks the action as handled, and any other action returns false so
            // the framework applies its default handling.
            return true;
        }
        return false;
    }
}
