/*
 * Reads the call id and alert type from the JSON in the intent's extra_info string and passes them
 * to the current VideoServiceLiveActivity instance, if one exists.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

final class CallAlertReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject json;
        int callId = MtcConstants.INVALIDID;
        int alertType;
        try {
            String extraInfo = intent.getStringExtra("extra_info");
            json = (JSONObject) new JSONTokener(extraInfo).nextValue();
            callId = json.getInt("MtcCallIdKey");
            alertType = json.getInt("MtcCallAlertTypeKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallAlerted(callId, alertType);
        }
    }
}
