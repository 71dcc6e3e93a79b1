/*
 * Calls the activity's functionPanel when the function-panel tab is clicked during a live call.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveFunctionPanelTabListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;

    VideoLiveFunctionPanelTabListener(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.functionPanel();
    }
}
