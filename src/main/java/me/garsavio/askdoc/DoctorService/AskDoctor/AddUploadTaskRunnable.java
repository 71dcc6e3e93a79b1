/*
 * Wraps a single addUploadTask call on the upload service, so the given ImageObject is queued
 * whenever something runs this Runnable.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.ImageObject;

final class AddUploadTaskRunnable implements Runnable {
    AddUploadTaskRunnable(final UploadImageForStartAskService service, final ImageObject object) {
        this.service = service;
        this.uploadItem = object;
    }

    public final void run() {
        this.service.addUploadTask(this.uploadItem);
    }

    final UploadImageForStartAskService service;
    final ImageObject uploadItem;
}
