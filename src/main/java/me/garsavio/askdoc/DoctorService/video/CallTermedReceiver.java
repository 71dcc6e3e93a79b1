/*
 * Handles a call-ended broadcast: it parses the call id and description from extra_info, sends the
 * local action_video_termed broadcast, tells any live activity the call ended, and shows the
 * description as a long toast.
 */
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

final class CallTermedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject json;
        String description;
        int callId = MtcConstants.INVALIDID;
        try {
            String extraInfo = intent.getStringExtra("extra_info");
            json = (JSONObject) new JSONTokener(extraInfo).nextValue();
            callId = json.getInt("MtcCallIdKey");
            description = json.getString("MtcCallDescriptionKey");
        } catch (Exception e) {
            description = "";
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_video_termed"));
        if (VideoServiceLiveActivity.instance() != null) {
            VideoServiceLiveActivity.instance().mtcCallTermed(callId);
        }
        // An empty description, including after a parse failure, shows no toast.
        if (!TextUtils.isEmpty(description)) {
            Toast.makeText(context, description, Toast.LENGTH_LONG).show();
        }
    }
}
