/*
 * Receives the outcome of one avatar image upload for the baby profile and applies it to the
 * activity.
 */
package me.garsavio.family.startup.profile;

import android.net.Uri;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;

final class BabyAvatarUploadCallback implements ImageUploader.UploadListener {

    final BabyHealthProfileActivity activity;
    final Uri uri;

    BabyAvatarUploadCallback(BabyHealthProfileActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * The server's result becomes the profile's image, while the avatar view shows the local uri
     * captured at construction.
     */
    @Override
    public final void onUploadOneSuccess(UploadResult uploadResult) {
        activity.dismissProgressDialog();
        activity.mEditProfileInfo.image = uploadResult.result;
        activity.mAvatarView.setImageURI(uri);
    }

    /**
     * Failure is handled entirely by the activity's uploadImageFail.
     */
    @Override
    public final void onUploadOneFail(UploadResult uploadResult) {
        activity.uploadImageFail();
    }
}
