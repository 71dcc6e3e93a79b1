/*
 * When the area popup closes, this listener clears the selected look of the area filter label by
 * calling selectFilter with false.
 */
package me.garsavio.family.subdoc;

import android.widget.PopupWindow;

final class AreaDismissListener implements PopupWindow.OnDismissListener {
    private final SubDocListActivity activity;

    AreaDismissListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        this.activity.selectFilter(this.activity.mAreaTextView, false);
    }
}
