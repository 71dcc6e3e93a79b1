/*
 * Adapts the grid adapter's photo callbacks to the picker activity. Camera clicks, selection
 * changes and over-limit picks are each forwarded to one activity method.
 */
package me.garsavio.imagepicker;

final class ActivityPhotoListener implements ImagePickerAdapter.PhotoActionListener {
    final ImagePickerActivity activity;

    ActivityPhotoListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickCamera() {
        // 点击拍照
        this.activity.takePhoto();
    }

    @Override
    public void onPhotoCheckedChanged() {
        // 选择图片后修改底部
        this.activity.refreshBottom();
    }

    @Override
    public void onTooMuchPhotoSelected() {
        // The message is filled in with the current maximum pick size from the activity's options.
        this.activity.showToast(this.activity.getString(R.string.image_picker_over_maxselect_alert,
                this.activity.mImagePickerParams.getMaxPickSize()));
    }
}
