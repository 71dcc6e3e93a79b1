/*
 * Handles a tap on the album option of the image picker. It logs an UploadPicSelectClick event
 * with choose_type set to album through the application context, then calls
 * MPImagePickerFragment's selectPhoto.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class AlbumClickListener implements View.OnClickListener {
    final MPImagePickerFragment mPImagePickerFragment;

    AlbumClickListener(MPImagePickerFragment mPImagePickerFragment) {
        this.mPImagePickerFragment = mPImagePickerFragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("UploadPicSelectClick", "choose_type", "album");
        this.mPImagePickerFragment.selectPhoto();
    }
}
