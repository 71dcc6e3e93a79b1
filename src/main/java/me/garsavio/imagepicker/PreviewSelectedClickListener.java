/*
 * Routes a click to the activity's previewSelectedImage, passing the clicked view along.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class PreviewSelectedClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    PreviewSelectedClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previewSelectedImage(view);
    }
}
