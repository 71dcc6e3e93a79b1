/*
 * When the type popup closes, this listener clears the selected look of the type filter label by
 * calling selectFilter with false.
 */
package me.garsavio.family.subdoc;

import android.widget.PopupWindow;

final class TypeDismissListener implements PopupWindow.OnDismissListener {
    private final SubDocListActivity activity;

    TypeDismissListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        this.activity.selectFilter(this.activity.mTypeTextView, false);
    }
}
