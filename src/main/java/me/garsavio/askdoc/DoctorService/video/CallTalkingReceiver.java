/*
 * Reads the call id from the JSON in extra_info and tells the current VideoServiceLiveActivity
 * instance, if one exists, that the call is talking.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

final class CallTalkingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject json;
        int callId = MtcConstants.INVALIDID;
        try {
            String extraInfo = intent.getStringExtra("extra_info");
            json = (JSONObject) new JSONTokener(extraInfo).nextValue();
            callId = json.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallTalking(callId);
        }
    }
}
