/*
 * Records the result of uploading one image. Success adds the returned URL to the service's list,
 * maps the local path to that URL and sets it on the ImageObject. Failure queues a size report.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.model.data.ImageObject;

final class UploadOneCallback implements ImageUploader.UploadListener {
    UploadOneCallback(final UploadImageForStartAskService service, final ImageObject object) {
        this.service = service;
        this.uploadItem = object;
    }

    public final void onUploadOneFail(UploadResult result) {
        // Submitting to a shut-down executor throws RejectedExecutionException, so failures
        // reported after shutdown are dropped.
        if (!this.service.mESForFail.isShutdown())
            this.service.mESForFail.submit(new UploadFailRunnable(this));
    }

    public final void onUploadOneSuccess(UploadResult result) {
        this.service.mUrlList.add(result.result);
        this.service.mUploadFinishUrlMap.put(this.uploadItem.mLocalPath, result.result);
        this.uploadItem.mUrl = result.result;
    }

    final UploadImageForStartAskService service;
    final ImageObject uploadItem;
}
