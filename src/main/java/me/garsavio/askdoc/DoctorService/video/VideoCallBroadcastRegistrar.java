/*
 * Routes call-engine notifications from the local broadcast manager to receivers. On an incoming
 * or referred call with no video call screen open, it parses the call data and requests that
 * video's call info from the server.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.model.network.OperationRunner;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class VideoCallBroadcastRegistrar {
    public static final String CALL_ID = "extra_call_id";
    public static final String IS_CALL_REFERIN = "extra_is_call_referin";
    public static final String MTC_USER_DATA = "mtc_user_data";
    public static final String NUMBER = "extra_number";
    public static final String TERMED = "extra_termed";
    public static final String VIDEO = "extra_video";

    /**
     * Serves both the incoming and the refer-in notification, each through its own instance.
     */
    static final class IncomingCallReceiver extends BroadcastReceiver {
        IncomingCallReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Does nothing while a VideoServiceLiveActivity or VideoServiceAcceptActivity instance
            // exists, so no lookup starts while a call screen is up.
            if (VideoServiceLiveActivity.instance() == null && VideoServiceAcceptActivity.instance() == null) {
                try {
                    String info = intent.getStringExtra("extra_info");
                    // The extra_info extra must parse to a JSON object. Any of these throws and
                    // lands in the catch below: a non-object value, or a missing MtcCallIdKey or
                    // MtcCallIsVideoKey.
                    JSONTokener jsonTokener = new JSONTokener(info);
                    JSONObject data = (JSONObject) jsonTokener.nextValue();
                    int callId = data.getInt("MtcCallIdKey");
                    boolean isVideoCall = data.getBoolean("MtcCallIsVideoKey");
                    // If the user-data object is absent, optJSONObject returns null and the
                    // optString call throws; this is caught like the other parse errors.
                    VideoCallBroadcastRegistrar.getVideoInfo(callId, data.optJSONObject("MtcCallUserDataParmKey").optString("userData.video_id"), isVideoCall, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each call registers new receiver instances, so calling it twice makes every notification
     * handled twice.
     */
    public static void init(Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(new EmptyVideoReceiverA(), new IntentFilter("MtcCallOutgoingNotification"));
        manager.registerReceiver(new EmptyVideoReceiverB(), new IntentFilter("MtcCallDidTermNotification"));
        manager.registerReceiver(new IncomingCallReceiver(), new IntentFilter("MtcCallIncomingNotification"));
        manager.registerReceiver(new IncomingCallReceiver(), new IntentFilter("MtcCallReferInNotification"));
        manager.registerReceiver(new CallAlertReceiver(), new IntentFilter("MtcCallAlertedNotification"));
        manager.registerReceiver(new CallConnectingReceiver(), new IntentFilter("MtcCallConnectingNotification"));
        manager.registerReceiver(new CallTalkingReceiver(), new IntentFilter("MtcCallTalkingNotification"));
        manager.registerReceiver(new CallTermedReceiver(), new IntentFilter("MtcCallTermedNotification"));
        manager.registerReceiver(new NetworkStatusReceiver(), new IntentFilter("MtcCallNetworkStatusChangedNotification"));
    }

    private static void getVideoInfo(int id, String serviceId, boolean isVideo, Context context) {
        // Runs VideoLiveCallInfoOperation for the service id and hands the call id and the video
        // flag to VideoReferCallback for the reply.
        new OperationRunner(context).sendOperation(new VideoLiveCallInfoOperation(new VideoReferCallback(isVideo, context, id), serviceId));
    }
}
