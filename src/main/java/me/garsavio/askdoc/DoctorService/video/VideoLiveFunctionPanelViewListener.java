/*
 * Calls functionPanel on the live call activity when the view this listener is attached to is
 * clicked.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveFunctionPanelViewListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;

    VideoLiveFunctionPanelViewListener(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.functionPanel();
    }
}
