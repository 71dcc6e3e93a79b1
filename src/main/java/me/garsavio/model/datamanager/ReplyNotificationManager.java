/*
 * Remembers which problem ids have already produced a reply notification, so each id notifies at
 * most once while it is remembered. The ids are kept in a list capped at 200 and saved to private
 * preferences as a JSON array of objects with key "p". A separate time stamp string is stored
 * alongside. A single instance loads both values in its constructor.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏的消息提示管理器，用于判定是否需要弹出提示通知
 * */
public final class ReplyNotificationManager {

    /**
     * The context is used only on the first call.
     */
    public static ReplyNotificationManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new ReplyNotificationManager(ctx);
        }
        return instance;
    }

    private static ReplyNotificationManager instance = null;

    private static final String PREF_NAME = "new_replies";

    private static final String REPLY_KEY = "reply";
    private static final String TIME_KEY = "timeStamp";

    private static final int MAX_CAPACITY = 200;

    private ReplyNotificationManager(Context ctx) {
        pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String s = pref.getString(REPLY_KEY, "");
        timeStamp = pref.getString(TIME_KEY, "");

        if (!TextUtils.isEmpty(s)) {
            try {
                JSONArray arr = new JSONArray(s);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.getJSONObject(i);

                    ProblemReply reply = new ProblemReply();
                    reply.problemId = json.getInt("p");

                    repliesList.add(reply);
                }
            } catch (JSONException e) {
                // A malformed entry stops loading; ids parsed before it are kept.
                e.printStackTrace();
            }
        }
    }

    private SharedPreferences pref = null;

    private ArrayList<ProblemReply> repliesList = new ArrayList<ProblemReply>();

    private String timeStamp = "";

    public final String getTimeStamp() {
        return timeStamp;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        pref.edit().putString(TIME_KEY, this.timeStamp).commit();
    }

    /**
     * Returns true and records the id the first time it is seen, false afterwards. Example: with
     * 200 ids stored, a new id makes 201, the oldest is dropped, and that dropped id would notify
     * again if seen later.
     */
    public final boolean shouldNotify(int problemId) {
        for (ProblemReply r : repliesList) {
            if (r.problemId == problemId) {
                return false;
            }
        }

        ProblemReply reply = new ProblemReply();
        reply.problemId = problemId;

        repliesList.add(reply);
        if (repliesList.size() > MAX_CAPACITY) {
            repliesList.remove(0);
        }

        syncToPref();
        return true;
    }

    public void syncToPref() {
        try {
            JSONArray arr = new JSONArray();

            for (ProblemReply reply : repliesList) {
                JSONObject json = new JSONObject();
                json.put("p", reply.problemId);

                arr.put(json);
            }

            String s = NBSJSONArrayInstrumentation.toString(arr);
            // commit persists synchronously; a JSON error skips the write and leaves the stored
            // list as it was.
            pref.edit().putString(REPLY_KEY, s).commit();
        } catch (JSONException e) {}
    }

    public static final class ProblemReply {
        public int problemId;
    }
}
