/*
 * Applies upload service messages to the image grid on this handler's thread. Message 0 carries an
 * UploadProgressBean, which is stored on the adapter before only the upload overlays are
 * refreshed. Message 1 shows the same-picture error toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Handler;
import android.os.Message;

import me.garsavio.askdoc.AppResourceIds;

final class UploadImageHandler extends Handler {
    UploadImageHandler(final UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    final UploadImageGridViewFragment fragment;

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 0:
                // For what 0, message.obj must be an UploadProgressBean, otherwise this cast
                // fails.
                this.fragment.mImageGridViewAdapter.setProcessBean((UploadImageGridViewFragment.UploadProgressBean) message.obj);
                this.fragment.mImageGridViewAdapter.onlyRefreshUploadFloating(this.fragment.mImageGridView);
                break;
            case 1: // Show same picture error
                this.fragment.showToast(AppResourceIds.StringRes2.start_ask_select_same_picture_error);
                break;
        }
    }
}
