/*
 * Back button handler for the photo viewer. It calls the activity's onBackPressed, so the button
 * acts like the system back key.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

/**  Back Button */
final class PhotoViewerBackClickListener implements View.OnClickListener {
    final PhotoViewerActivity activity;


    PhotoViewerBackClickListener(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
