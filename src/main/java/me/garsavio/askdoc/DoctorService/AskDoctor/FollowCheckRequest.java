/*
 * GET request to the follow_consult_problem check endpoint for the activity's mNoticId. The
 * response is read only for its success flag. When that flag is false or missing, a
 * FollowCheckFailRunnable is scheduled on the activity's handler, which shows the error and closes
 * the activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowCheckRequest extends GetOperation {
    final FollowProblmeAskActivity activity;

    FollowCheckRequest(FollowProblmeAskActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/follow_consult_problem/check/?notice_id=" + this.activity.mNoticId;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(response);
            if(!jsonObj.optBoolean("success")) {
                // postDelayed runs the runnable 400 ms later on the thread of the activity's
                // mHandler, not on the thread that parsed the response.
                this.activity.mHandler.postDelayed(new FollowCheckFailRunnable(this, jsonObj), 400L);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        // null is returned on every path, including a body that is not valid JSON, which is only
        // printed.
        return null;
    }
}
