/*
 * Click listener set on each image cell. It passes the cell's grid position, which counts the
 * camera cell when shown, to the adapter's preview listener if one is set.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class PreviewPositionClickListener implements View.OnClickListener {
    final ImagePickerAdapter adapter;
    final int position;

    PreviewPositionClickListener(ImagePickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != this.adapter.mPreviewListener) {
            this.adapter.mPreviewListener.goToPreview(this.position);
        }
    }
}
