/*
 * An UploadCallback for the storage SDK that declares no methods and only keeps the upload
 * service.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

final class UploadImageLoadListener implements com.upload.sdk.storage.UploadCallback {
    UploadImageLoadListener(final UploadImageForStartAskService service) {
        this.service = service;
    }

    final UploadImageForStartAskService service;
}
