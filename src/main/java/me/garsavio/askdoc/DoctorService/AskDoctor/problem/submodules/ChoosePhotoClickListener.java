/*
 * Maps a tap on the photo dialog's list to an action by index: 0 takes a photo, 1 selects an
 * existing one, and any other index does nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.DialogInterface;

final class ChoosePhotoClickListener implements DialogInterface.OnClickListener {
    final MyProblemChoosePhotoDialog dialog;

    ChoosePhotoClickListener(MyProblemChoosePhotoDialog myProblemChoosePhotoDialog) {
        this.dialog = myProblemChoosePhotoDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                // While mFromVideoFlag is set, the camera is not requested; a toast is shown and
                // the click ends there.
                if (this.dialog.mFromVideoFlag) {
                    this.dialog.showToast("正在视频中，拍照功能不能使用");
                    return;
                } else {
                    // Request code 2 goes with the CAMERA permission, and the dialog's permission
                    // result must be matched against that code.
                    this.dialog.requestPermissions(2, new String[]{"android.permission.CAMERA"});
                    return;
                }
            case 1:
                this.dialog.selectPhoto();
                return;
            default:
                return;
        }
    }
}
