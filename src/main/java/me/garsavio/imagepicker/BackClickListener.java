/*
 * Click listener for the back button that routes the click through the activity's onBackPressed,
 * the same path the system back key takes.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ImagePickerActivity activity;

    BackClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 点击返回按钮
        this.activity.onBackPressed();
    }
}
