/*
 * Reads the call id from the JSON in the intent's extra_info string and reports the call as
 * connecting to the current VideoServiceLiveActivity instance, if any.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

final class CallConnectingReceiver extends BroadcastReceiver {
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
            VideoServiceLiveActivity.instance().mtcCallConnecting(callId);
        }
    }
}
