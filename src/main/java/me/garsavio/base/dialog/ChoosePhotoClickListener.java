/*
 * Routes the dialog's two buttons. Index 0 requests the CAMERA permission with code 2, which the
 * fragment's onPermission answers by taking a photo once it is granted. Index 1 opens the album
 * picker, and any other index does nothing.
 */
package me.garsavio.base.dialog;

import android.content.DialogInterface;

final class ChoosePhotoClickListener implements DialogInterface.OnClickListener {

    final ChoosePhotoDialogFragment fragment;

    ChoosePhotoClickListener(ChoosePhotoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.fragment.requestPermissions(2, new String[]{"android.permission.CAMERA"});
                break;
            case 1:
                this.fragment.selectPhoto();
                break;
        }
    }
}
