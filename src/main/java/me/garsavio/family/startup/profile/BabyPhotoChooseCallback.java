/*
 * Starts the avatar upload once a photo has been chosen for the baby profile.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.net.Uri;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class BabyPhotoChooseCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {

    final BabyHealthProfileActivity activity;

    BabyPhotoChooseCallback(BabyHealthProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Uri uri, Context context) {
        // The superclass handling runs first, then the chosen uri is handed to the activity's
        // uploadAndModifyPhoto.
        super.onSuccess(uri, context);
        activity.uploadAndModifyPhoto(uri);
    }
}
