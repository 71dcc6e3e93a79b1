/*
 * Listens to one image upload for UserInfoActivity and keeps the local URI. On success it closes
 * the progress dialog, then passes that URI and the uploader's result to modifyPhoto. On failure
 * it calls uploadImageFail.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.net.Uri;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;

final class UserInfoUploadCallback implements ImageUploader.UploadListener {
    final UserInfoActivity activity;
    final Uri uri;

    UserInfoUploadCallback(UserInfoActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public final void onUploadOneSuccess(UploadResult uploadResult) {
        activity.dismissProgressDialog();
        activity.modifyPhoto(uri, uploadResult.result);
    }

    public final void onUploadOneFail(UploadResult uploadResult) {
        activity.uploadImageFail();
    }
}
