package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Forwards a call entering the talking state to the live screen.
 */
final class CallTalkingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject jSONObject;
        int i = MtcConstants.INVALIDID;
        try {
            String stringExtra = intent.getStringExtra("extra_info");
            // A bad payload or a missing call id ends handling without any effect.
            jSONObject = (JSONObject) new JSONTokener(stringExtra).nextValue();
            i = jSONObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The event is ignored if no live screen is open.
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallTalking(i);
        }
    }
}
