/*
 * Handles a tap on the camera option of the image picker. It logs UploadPicSelectClick with
 * choose_type photo, then passes 2 and the camera permission name to the fragment's own
 * requestPermissions, so the logging happens before the permission step starts.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class CameraClickListener implements View.OnClickListener {
    final MPImagePickerFragment mPImagePickerFragment;

    CameraClickListener(MPImagePickerFragment mPImagePickerFragment) {
        this.mPImagePickerFragment = mPImagePickerFragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("UploadPicSelectClick", "choose_type", "photo");
        this.mPImagePickerFragment.requestPermissions(2, new String[]{"android.permission.CAMERA"});
    }
}
