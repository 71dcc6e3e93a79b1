/*
 * Shows a centered toast warning when a live call runs on anything other than wifi. Unlike the
 * network check, it leaves the call running.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.DeviceInfo;

final class VideoLiveWifiCheckRunnable implements Runnable {
    final Context context;
    final VideoServiceLiveActivity.NetStateReceiver checker;

    VideoLiveWifiCheckRunnable(VideoServiceLiveActivity.NetStateReceiver checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only the exact string "wifi" counts, so "2g" and every other type string trigger the
        // warning.
        if (!DeviceInfo.getInstance(this.context.getApplicationContext()).getConnectionType().equals("wifi")) {
            VideoServiceLiveActivity.createCenterTipToast(this.context, this.checker.activity.getString(AppResourceIds.StringRes2.video_live_net_no_3g), 1).show();
        }
    }
}
