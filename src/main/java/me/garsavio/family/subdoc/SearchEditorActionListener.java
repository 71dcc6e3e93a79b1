/*
 * Runs a search when the keyboard's search action fires. It copies the search box text into the
 * shared filter keyword, reloads the list and hides the soft keyboard.
 */
package me.garsavio.family.subdoc;

import android.view.KeyEvent;
import android.widget.TextView;

import me.garsavio.cyutil.os.AppUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SubDocListActivity activity;

    SearchEditorActionListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == 3) {
            this.activity.mFilterInfo.keyword = this.activity.mSearchEditText.getText().toString();
            this.activity.reloadList();
            AppUtils.hideSoftInput(this.activity);
            // Returning true consumes the action. Any other action returns false and keeps the
            // default editor handling.
            return true;
        }
        return false;
    }
}
