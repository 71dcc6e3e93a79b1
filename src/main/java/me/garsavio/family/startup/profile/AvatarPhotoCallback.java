/*
 * Photo-chooser callback that, once a photo is picked, passes its Uri on to the activity's
 * uploadAndModifyPhoto.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.net.Uri;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class AvatarPhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {

	final HealthProfileActivity activity;

	AvatarPhotoCallback(HealthProfileActivity ad) {
		this.activity = ad;
	}

    @Override
    protected final void onSuccess(Uri uri, Context context) {
        // The base class handling runs first, and only then is the Uri handed to the activity.
        super.onSuccess(uri, context);
        this.activity.uploadAndModifyPhoto(uri);
	}
}
