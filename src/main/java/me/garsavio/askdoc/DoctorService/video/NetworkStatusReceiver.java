/*
 * Watches call network status broadcasts and, on one specific status, ends the call and updates
 * the live screen.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

import me.garsavio.askdoc.AppResourceIds.StringRes2;

final class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        int networkStatus = MtcConstants.INVALIDID;
        int callId = MtcConstants.INVALIDID;
        try {
            String extraInfo = intent.getStringExtra("extra_info");
            JSONObject json = (JSONObject) new JSONTokener(extraInfo).nextValue();
            networkStatus = json.getInt("MtcCallNetworkStatusKey");
            callId = json.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only status -3 acts, and only while a VideoServiceLiveActivity instance exists. The call
        // is ended through JfManager.termed with a fixed reason string, then the activity is told
        // and shows the video_live_net_error text.
        if (networkStatus == -3 && VideoServiceLiveActivity.instance() != null) {
            JfManager.termed(callId, "对方网络异常，视频中断");
            VideoServiceLiveActivity.instance().mtcCallTermed(callId);
            VideoServiceLiveActivity.instance().showToast(context.getString(StringRes2.video_live_net_error));
        }
    }
}
