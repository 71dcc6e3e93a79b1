/*
 * Handles the image button on StartAskActivity: logs QuickAskEditImage, then calls
 * selectedPictureButton(false), whereas ImagePickerCallback and PictureOrPatientListener pass
 * true.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class ImageButtonClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    ImageButtonClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	EventLogger.getInstance(activity.getApplicationContext()).addEvent("QuickAskEditImage");
    	activity.selectedPictureButton(false);
    }
}
