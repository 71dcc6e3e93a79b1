/*
 * Submits the adapter's picked URI list to the activity's onSubmit, passing the list itself rather
 * than a copy.
 */
package me.garsavio.imagepicker;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ImagePickerActivity activity;

    SubmitClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSubmit(this.activity.mAdapter.getPickedImageUri());
    }
}
