/*
 * Receives the photo URI chosen in the choose-photo dialog and hands it to
 * UserInfoActivity.uploadAndModifyPhoto; the context argument is ignored.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.net.Uri;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class UserInfoChoosePhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {
    final UserInfoActivity activity;

    UserInfoChoosePhotoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    protected final void onSuccess(Uri data, Context context) {
        activity.uploadAndModifyPhoto(data);
    }
}
