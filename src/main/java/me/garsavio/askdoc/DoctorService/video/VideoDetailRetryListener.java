/*
 * When retry is tapped in the loading view, requests the video service detail again through the
 * fragment's getDataFromRemote.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class VideoDetailRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final VideoServiceDetailFragment fragment;

    VideoDetailRetryListener(VideoServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetryClicked() {
        this.fragment.getDataFromRemote();
    }
}
