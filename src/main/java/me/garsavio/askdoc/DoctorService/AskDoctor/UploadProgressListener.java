/*
 * Throttles upload progress for one image into handler messages with what 0. Each message carries
 * the image's local path and the progress as a percentage.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Message;

import com.upload.sdk.storage.UploadProgressHandler;

import me.garsavio.cyutil.garsavio.NumberParser;
import me.garsavio.model.data.ImageObject;

final class UploadProgressListener implements UploadProgressHandler {
    UploadProgressListener(final UploadImageForStartAskService service, final ImageObject uploadItem) {
        this.service = service;
        this.uploadItem = uploadItem;
        this.lastData = 0.0D;
    }

    final UploadImageForStartAskService service;
    final ImageObject uploadItem;
    double lastData;

    public final void onProgress(double d) {
        // A message is sent only when progress has risen by at least 0.1 since the last send or
        // has reached 1.0. For example, 0.05 is skipped and 0.12 sends 12 percent. Nothing is sent
        // while mHandler is null.
        if (this.service.mHandler != null && ((d - this.lastData >= 0.1D) || NumberParser.isEqual(d, 1.0D))) {
            Message message = new Message();
            message.what = 0;
            message.obj = new UploadImageGridViewFragment.UploadProgressBean(this.uploadItem.mLocalPath, 100.0D * d);

            this.service.mHandler.sendMessage(message);
            this.lastData = d;
        }
    }
}
