/*
 * Receives the outcome of uploading one avatar image, keeping the local Uri the user picked so the
 * avatar view can show it.
 */
package me.garsavio.family.startup.profile;

import android.net.Uri;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;

final class UploadCallback implements ImageUploader.UploadListener {
    final HealthProfileActivity activity;
    final Uri uri;

    UploadCallback(HealthProfileActivity ad, 
            Uri uri) {
        this.activity = ad;
        this.uri = uri;
    }

    @Override
    public final void onUploadOneSuccess(UploadResult ret) {
        activity.dismissProgressDialog();
        String url = ret.result;
        // The returned URL goes into the edit model, while the avatar view shows the local Uri.
        activity.mEditProfileInfo.image = url;
        activity.mAvatarView.setImageURI(this.uri);
    }

    @Override
    public final void onUploadOneFail(UploadResult ret) {
        // Failure handling is left to the activity's uploadImageFail.
        activity.uploadImageFail();
    }
}
