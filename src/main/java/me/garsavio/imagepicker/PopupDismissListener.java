/*
 * Hides the shadow behind the folder popup whenever the popup is dismissed, whether by a folder
 * pick or otherwise.
 */
package me.garsavio.imagepicker;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ImagePickerActivity activity;

    PopupDismissListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.mShadowBg.setVisibility(View.GONE);
    }
}
