/*
 * Runnable posted when the follow check fails: it toasts the response's error_msg, then finishes
 * the activity that owns the request.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import org.json.JSONObject;

final class FollowCheckFailRunnable implements Runnable {
    final JSONObject errorJson;
    final FollowCheckRequest request;

    FollowCheckFailRunnable(FollowCheckRequest request, JSONObject errorJson) {
        this.request = request;
        this.errorJson = errorJson;
    }

    @Override
    public final void run() {
        // optString gives an empty string when error_msg is absent, so the toast can be blank but
        // this does not throw.
        this.request.activity.showToast(this.errorJson.optString("error_msg"));
        this.request.activity.finish();
    }
}
