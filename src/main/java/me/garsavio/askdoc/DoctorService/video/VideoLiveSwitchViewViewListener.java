/*
 * Calls swichRemoteLocalView with the clicked view when the view holding this listener is tapped.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveSwitchViewViewListener implements View.OnClickListener {
    final VideoServiceLiveActivity activity;

    VideoLiveSwitchViewViewListener(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.swichRemoteLocalView(view);
    }
}
