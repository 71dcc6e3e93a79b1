/*
 * Each instance serves a single picture and builds its own UploadOneCallback bound to the same
 * service and item. For both outcomes the callback runs first, then the service's onUploadEnded.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.model.data.ImageObject;

/**
 * Result of one question picture upload: records it through UploadOneCallback, reports full
 * progress on success and tells the service the upload ended.
 */
final class UploadTaskListener implements ImageUploader.UploadListener {
    final UploadImageForStartAskService service;
    final ImageObject uploadItem;
    final UploadOneCallback callback;
    final UploadProgressListener progressListener;

    UploadTaskListener(UploadImageForStartAskService service, ImageObject uploadItem, UploadProgressListener progressListener) {
        this.service = service;
        this.uploadItem = uploadItem;
        // The callback is created here rather than passed in, so every upload gets one tied to its
        // own picture.
        this.callback = new UploadOneCallback(service, uploadItem);
        this.progressListener = progressListener;
    }

    @Override
    public final void onUploadOneFail(UploadResult result) {
        this.callback.onUploadOneFail(result);
        // On failure, onUploadEnded marks the item ERROR and already sends message 0 with progress
        // 0.0, so no progress call is made here.
        this.service.onUploadEnded(this.uploadItem, false);
    }

    @Override
    public final void onUploadOneSuccess(UploadResult result) {
        this.callback.onUploadOneSuccess(result);
        this.service.onUploadEnded(this.uploadItem, true);
        // This runs after onUploadEnded, so by the time 1.0 is reported the item is OK and its
        // path no longer counts as uploading.
        this.progressListener.onProgress(1.0D);
    }
}
