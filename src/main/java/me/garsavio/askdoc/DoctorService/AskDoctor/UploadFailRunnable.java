/*
 * Reports a failed upload to the service. The size passed is the byte length of the upload bitmap
 * built from the item's local path, reached through the owning UploadOneCallback.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.cyutil.image.ImageUtils;

final class UploadFailRunnable implements Runnable {
    UploadFailRunnable(final UploadOneCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.service.recordUploadImageFail(ImageUtils.bitmapToBytes(this.owner.service.getUploadBitmap(this.owner.uploadItem.mLocalPath)).length);
    }

    final UploadOneCallback owner;
}
