/*
 * Toggles the folder popup from the header button, using the button's Boolean tag as the open
 * flag.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class FolderToggleClickListener implements View.OnClickListener {
    final ImagePickerActivity activity;

    FolderToggleClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 如果 popupwindow 已经显示，则隐藏它
        if (((boolean) this.activity.mTVImageFolder.getTag())) {
            this.activity.mPopupWindow.dismiss();
            this.activity.mTVImageFolder.setTag(false);
        } else {
            // With no folders to list, the popup is not opened and the flag stays false.
            if (this.activity.mFolderAdapter == null
                    || this.activity.mFolderAdapter.getFolderList() == null
                    || this.activity.mFolderAdapter.getFolderList().isEmpty()) {
                return;
            }

            this.activity.mPopupWindow.show();

            // The shadow behind the popup is shown here, and PopupDismissListener hides it again.
            this.activity.mShadowBg.setVisibility(View.VISIBLE);
            this.activity.mTVImageFolder.setTag(true);
        }
    }
}
