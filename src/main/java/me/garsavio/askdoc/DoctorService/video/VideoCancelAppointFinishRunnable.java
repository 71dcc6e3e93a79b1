/*
 * After a cancel, asks the service list to refresh and closes the video service detail screen.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.support.v4.app.FragmentActivity;

final class VideoCancelAppointFinishRunnable implements Runnable {
    final VideoCancelAppointCallback operation;

    VideoCancelAppointFinishRunnable(VideoCancelAppointCallback operation) {
        this.operation = operation;
    }

    @Override
    public final void run() {
        FragmentActivity activity = this.operation.fragment.getActivity();
        // Does nothing when the fragment has no activity or its host is another type; getActivity
        // returns null once the fragment is detached.
        if (activity instanceof VideoServiceDetailActivity) {
            this.operation.fragment.broadcastRefreshServiceList(activity);
            VideoServiceDetailActivity videoActivity = (VideoServiceDetailActivity) activity;
            // Cleared before finish so the finishing activity already sees it as false.
            videoActivity.mRedirectOnFinish = false;
            videoActivity.finish();
        }
    }
}
