/*
 * Toggles the live call's function panel by calling the activity's functionPanel when the panel
 * button is clicked.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveFunctionPanelButtonListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;

    VideoLiveFunctionPanelButtonListener(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.functionPanel();
    }
}
