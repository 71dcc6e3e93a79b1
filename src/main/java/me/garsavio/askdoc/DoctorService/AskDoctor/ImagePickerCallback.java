/*
 * Bridges the image picker's SelectEntryView callbacks to StartAskActivity. showSelectEntry calls
 * selectedPictureButton(true), and setAlreadyUriList pushes the upload fragment's current image
 * paths into mMPImagePickerFragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.SelectEntryView;

final class ImagePickerCallback implements SelectEntryView {
    final StartAskActivity activity;

    ImagePickerCallback(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showSelectEntry() {
        activity.selectedPictureButton(true);
    }

    @Override
    public final void setAlreadyUriList() {
    	activity.mMPImagePickerFragment.setAleadySelectedUri(activity.mUploadImageFragment.getImagePathList());
    }
}
