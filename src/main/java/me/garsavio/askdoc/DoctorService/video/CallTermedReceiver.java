package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.justalk.cloud.lemon.MtcConstants;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles call termination even when the payload cannot be read.
 */
final class CallTermedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject jSONObject;
        String string;
        int i = MtcConstants.INVALIDID;
        try {
            String stringExtra = intent.getStringExtra("extra_info");
            jSONObject = (JSONObject) new JSONTokener(stringExtra).nextValue();
            i = jSONObject.getInt("MtcCallIdKey");
            string = jSONObject.getString("MtcCallDescriptionKey");
        } catch (Exception e) {
            Exception exception = e;
            string = "";
            exception.printStackTrace();
        }
        // Sent unconditionally so listeners always learn the call ended.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_video_termed"));
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallTermed(i);
        }
        // The server's description is shown as a long toast only when it is non-empty.
        if (!TextUtils.isEmpty(string)) {
            Toast.makeText(context, string, 1).show();
        }
    }
}
