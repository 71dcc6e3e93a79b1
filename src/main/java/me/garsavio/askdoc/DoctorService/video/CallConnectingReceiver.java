package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Forwards a connecting call to the live screen if one is showing.
 */
final class CallConnectingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject jSONObject;
        int i = MtcConstants.INVALIDID;
        try {
            String stringExtra = intent.getStringExtra("extra_info");
            // An unparseable payload or a missing call id drops the event.
            jSONObject = (JSONObject) new JSONTokener(stringExtra).nextValue();
            i = jSONObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Nothing happens when no live screen exists.
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallConnecting(i);
        }
    }
}
