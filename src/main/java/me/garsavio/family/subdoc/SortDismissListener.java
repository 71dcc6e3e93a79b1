/*
 * When the sort popup closes, this listener clears the selected look of the sort filter label by
 * calling selectFilter with false.
 */
package me.garsavio.family.subdoc;

import android.widget.PopupWindow;

final class SortDismissListener implements PopupWindow.OnDismissListener {
    private final SubDocListActivity activity;

    SortDismissListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        this.activity.selectFilter(this.activity.mSortTextView, false);
    }
}
