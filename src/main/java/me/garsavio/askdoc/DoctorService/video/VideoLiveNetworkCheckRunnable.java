/*
 * Checks the connection during a live video call. When there is no network or the link is 2g, it
 * shows a centered toast and ends the call.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.network.NetworkUtils;

final class VideoLiveNetworkCheckRunnable implements Runnable {
    final Context context;
    final VideoServiceLiveActivity.NetStateReceiver checker;

    VideoLiveNetworkCheckRunnable(VideoServiceLiveActivity.NetStateReceiver checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public final void run() {
        String connType = DeviceInfo.getInstance(this.context.getApplicationContext()).getConnectionType();
        // getNetworkState is tested first, so the 2g comparison only runs when a network is
        // reported. Any other type string passes.
        if (!NetworkUtils.getNetworkState(this.context) || connType.equals("2g")) {
            VideoServiceLiveActivity.createCenterTipToast(this.context, this.checker.activity.getString(AppResourceIds.StringRes2.video_live_net_error), 1).show();
            // Uses onEnd(false), the same argument as the no-response timer, and unlike
            // onEnd(true) from the end dialog.
            this.checker.activity.onEnd(false);
        }
    }
}
