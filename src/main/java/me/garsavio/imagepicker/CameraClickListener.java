/*
 * Set on the camera cell by the grid adapter; a click is passed to the adapter's current
 * PhotoActionListener.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;

    CameraClickListener(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, and with none registered the click is ignored.
        if (null != this.adapter.mOnItemClick) {
            this.adapter.mOnItemClick.onClickCamera();
        }
    }
}
