/*
 * Photo-picker callback that hands the chosen image's Uri to the activity's uploadAndModifyPhoto.
 * That call is where the avatar upload starts.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.net.Uri;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class EHRMainPhotoChooseCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback
{
    final EHRMainActivity activity;
    
    EHRMainPhotoChooseCallback(final EHRMainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    protected final void onSuccess(final Uri uri, final Context context) {
        // The context argument is ignored, and only the Uri is passed on.
        this.activity.uploadAndModifyPhoto(uri);
    }
}
