/*
 * Handles each push poll result for the service: an OK result is decrypted and parsed as JSON, and
 * pushes with push_type 1 pass their problem id to ReplyNotificationManager. Then, whatever the
 * status, the next poll is scheduled.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.crypto.ModPowBase64Cipher;
import me.garsavio.cyutil.os.LogUtils2;
import me.garsavio.model.datamanager.ReplyNotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

final class PushReturnCallback implements PushThread.PushCallback {
	final PushNotificationService service;
	
	PushReturnCallback(final PushNotificationService service){
		this.service = service;
	}
	
	@Override
    public final void onPushReturn(final int status, final String msg) {
        LogUtils2.debug("push return");
        if (status == PushThread.PUSH_OK) {
            try {
                String content = ModPowBase64Cipher.decrypt(msg);
                JSONObject contentJsonObject = NBSJSONObjectInstrumentation.init(content);

                if (contentJsonObject.getInt("push_type") == 1) {
                    int problemId = contentJsonObject.getInt("problem_id");
                    contentJsonObject.getString("push_msg");
                    ReplyNotificationManager.getInstance(this.service).shouldNotify(problemId);
                }
            } catch (JSONException e) {
                // A malformed payload is only printed, so the scheduling below still runs.
                e.printStackTrace();
            }
        }

        // After a network failure the next poll waits 300000 ms (300 s); any other status, OK
        // included, waits 5000 ms (5 s).
        int waiting = (status == PushThread.PUSH_NETFAIL) ? 300000 : 5000;
        LogUtils2.debug("will sleep " + waiting / 1000 + " seconds");
        this.service.startNewPush(waiting);

    }
}
