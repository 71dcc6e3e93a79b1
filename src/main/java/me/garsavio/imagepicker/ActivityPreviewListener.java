/*
 * Forwards a grid preview click to the activity's previewAllImage, passing the raw grid position,
 * which counts the camera cell when it is shown.
 */
package me.garsavio.imagepicker;

final class ActivityPreviewListener implements PreviewListener {
    final ImagePickerActivity activity;

    ActivityPreviewListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goToPreview(int position) {
        activity.previewAllImage(position);
    }
}
