/*
 * Remembers, per message kind, the ids of recent push messages in preferences so repeats can be
 * told apart from new ones. Each kind's ids live as a JSON array string under its own key;
 * receiveMsg loads it, checks for the id, appends and trims, then writes it back. The shared
 * instance keeps the context it was first created with.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

import org.json.JSONArray;

public final class ReceivedMsgRecord {
    private Context mContext;
    private static final int LIMIT_LENGTH = 10;
    private static ReceivedMsgRecord sInstance;

    private ReceivedMsgRecord(Context context) {
        this.mContext = context;
    }

    public static synchronized ReceivedMsgRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReceivedMsgRecord(context);
        }
        return sInstance;
    }

    public final boolean receiveNews(int id) {
        return receiveMsg("me.garsavio.model.app.PK.KEY_MIPUSH_RECEIVED_NEWS", id);
    }

    public final boolean receiveTip(int id) {
        return receiveMsg("me.garsavio.model.app.PK.KEY_MIPUSH_RECEIVED_TIP", id);
    }

    /**
     * Returns true only when the id was new and got saved; a known id or any exception returns
     * false.
     */
    private boolean receiveMsg(String key, int id) {
        boolean isReceivedBefore = false;
        try {
            JSONArray array = loadJsonArray(key);
            if (isValInJsonArray(array, Integer.valueOf(id))) {
                return false;
            }
            array.put(id);
            // keep only the most recent ids by dropping the oldest one
            if (array.length() > 10) {
                // With 10 ids stored, adding an 11th makes length 11; copying from index 1 leaves
                // the newest 10.
                JSONArray trimmed = new JSONArray();
                for (int i = 1; i < array.length(); i++) {
                    trimmed.put(array.get(i));
                }
                array = trimmed;
            }

            Object jsonobj = array;
            String jsonStr = null;
            if (!(jsonobj instanceof JSONArray)) {
                jsonStr = jsonobj.toString();
            }else {
                jsonStr = NBSJSONArrayInstrumentation.toString((JSONArray) jsonobj);
            }
            PreferenceUtils.set(this.mContext, key, jsonStr);
            isReceivedBefore = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return isReceivedBefore;
    }

    private <T> boolean isValInJsonArray(JSONArray array, T val) {
        boolean found = false;
        int i = 0;
        try {
            // An element matches only if it equals the boxed Integer; an exception while reading
            // ends the scan with false.
            while (i < array.length()) {
                Object item = array.get(i);
                i++;
                if (item.equals(val)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    private JSONArray loadJsonArray(String key) {
        JSONArray array;
        try {
            // A missing key reads as "[]", and a stored value that fails to parse falls back to an
            // empty array.
            array = NBSJSONArrayInstrumentation.init(PreferenceUtils.get(this.mContext, key, "[]"));
        } catch (Exception e) {
            e.printStackTrace();
            array = new JSONArray();
        }
        return array;
    }
}
