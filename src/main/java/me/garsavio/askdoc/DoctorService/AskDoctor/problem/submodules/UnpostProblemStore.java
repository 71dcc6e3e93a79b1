/*
 * Keeps a list of ProblemPost objects for each problem in a private SharedPreferences file, stored
 * as one JSON array string per problem id. saveUnpostProblem turns each post into a seven-field
 * JSON object and commits the array. loadUnpostProblem reads the string and rebuilds the posts,
 * and clearUnpostProblem removes the entry. The two private converters must use the same keys, or
 * saved fields come back empty.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.model.data.ProblemPost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnpostProblemStore {
    // Prefix of the preferences file name
    private static final String SHARE_PREF_PREFIX = "v";
    /**
     * Resolves to "v_unpost_problems", the file used by every method here.
     */
    private static final String SHARE_PREF_UNPOST_PROBLEMS = (SHARE_PREF_PREFIX + "_unpost_problems");

    private static JSONObject localPost2JSONObject(ProblemPost problemPost) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("content", problemPost.getContent());
        object.put("user_type", problemPost.getUserType());
        object.put("content_type", problemPost.getContentType());
        object.put("media_uri", problemPost.getMediaURI());
        object.put("formatted_content", problemPost.getFormattedContent());
        object.put("status", problemPost.getStatus());
        object.put("remote_uri", problemPost.getRemoteURI());
        return object;
    }

    /**
     * user_type and content_type are read with getInt, so an object missing either one throws. The
     * other fields fall back to "" or 0 through optString and optInt.
     */
    private static ProblemPost jsonObject2LocalPost(JSONObject object) throws JSONException {
        ProblemPost problemPost = new ProblemPost();
        problemPost.setContent(object.optString("content"));
        problemPost.setUserType(object.getInt("user_type"));
        problemPost.setContentType(object.getInt("content_type"));
        problemPost.setMediaURI(object.optString("media_uri"));
        problemPost.setFormattedContent(object.optString("formatted_content"));
        problemPost.setStatus(object.optInt("status"));
        problemPost.setRemoteURI(object.optString("remote_uri"));
        return problemPost;
    }

    /**
     * Returns an empty list when problemId has no entry or the stored string does not parse as a
     * JSON array. Otherwise it returns one post per element that parses, in stored order.
     */
    public static ArrayList<ProblemPost> loadUnpostProblem(Context context, String problemId) {
        ArrayList<ProblemPost> arrayList = new ArrayList<>();
        String string = context.getSharedPreferences(SHARE_PREF_UNPOST_PROBLEMS, Context.MODE_PRIVATE).getString(problemId, null);
        if (string != null) {
            context.getSharedPreferences(SHARE_PREF_UNPOST_PROBLEMS, Context.MODE_PRIVATE).edit().remove(problemId);
            JSONArray array;
            try {
                array = NBSJSONArrayInstrumentation.init(string);
            } catch (JSONException e) {
                e.printStackTrace();
                return arrayList;
            }
            // A bad element is logged and skipped. For example, three stored elements where one
            // lacks user_type give a list of two.
            for (int i = 0; i < array.length(); i++) {
                try {
                    arrayList.add(jsonObject2LocalPost(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * Replaces any earlier entry for problemId. A post whose conversion throws is left out, and an
     * empty list still writes an entry holding an empty array.
     */
    public static void saveUnpostProblem(Context context, String problemId, List<ProblemPost> posts) {
        JSONArray array = new JSONArray();
        for (ProblemPost problemPost : posts) {
            if (problemPost instanceof ProblemPost) {
                try {
                    array.put(localPost2JSONObject(problemPost));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(SHARE_PREF_UNPOST_PROBLEMS, Context.MODE_PRIVATE).edit();
        // commit() writes synchronously, so the entry is stored before this method returns.
        edit.putString(problemId, !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString((JSONArray) array)).commit();
    }

    public static void clearUnpostProblem(Context context, String problemId) {
        // Removing a key that is absent does nothing; later loads for that id return an empty
        // list.
        context.getSharedPreferences(SHARE_PREF_UNPOST_PROBLEMS, Context.MODE_PRIVATE).edit().remove(problemId).commit();
    }
}
