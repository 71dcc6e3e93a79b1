/*
 * Builds the POST request for the next step of a dialogue and parses its reply. buildUrlQuery and
 * getPostData follow the same branch order. With no dialogue id and no user choices the dialogue
 * is started. Otherwise, if data has not been uploaded, sleep raw data and step data are sent
 * along; if it has, the next dialogue is requested. parseResponseString turns the response body
 * into a TopicDetail wrapped in an OperationResult.
 */
package me.garsavio.assistant.topic.model.topic;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicDetailRequest extends NetworkOperation {
    private static final boolean DEBUG = false;
    private Integer mIsSupportSelfStarting;
    private Integer mIsSupportScreenLocked;
    private Integer mDialogueId;
    private ArrayList<String> mUserChoice;
    private String mCurrentTime;
    private String mSleepTime;
    private String mAwakeTIme;
    private String mSleepRawData;
    private String mStepsData;
    private boolean mHaveUploadData;

    public TopicDetailRequest(Integer dialogueId, ArrayList<String> mUserChoice, String currentTime,
                              Integer isSupportScreenLocked, Integer isSupportSelfStarting,
                              String sleepTime, String awakeTIme,
                              boolean hasUploadData, String rawData, String stepsData) {
        mDialogueId = dialogueId;
        this.mUserChoice = mUserChoice;
        this.mCurrentTime = currentTime;
        this.mIsSupportScreenLocked = isSupportScreenLocked;
        this.mIsSupportSelfStarting = isSupportSelfStarting;
        this.mSleepTime = sleepTime;
        this.mAwakeTIme = awakeTIme;
        this.mHaveUploadData = hasUploadData;
        this.mSleepRawData = rawData;
        this.mStepsData = stepsData;
    }

    @Override
    public final String buildUrlQuery() {
        String url;
        // start_dialogue needs both a null id and a null or empty choice list; a null id with
        // choices present takes the later branches.
        if (mDialogueId == null && (mUserChoice == null || mUserChoice.size() <= 0)) {
            url = "/robot/start_dialogue/";
        } else {
            // false means sleep and step data still go up with this call.
            if (!mHaveUploadData) {
                url = "/robot/upload_data_and_get_dialogue/";
            } else {
                // Both inner branches pick get_next_dialogue; the sleep and awake times only
                // change the posted fields in getPostData.
                if (TextUtils.isEmpty(mSleepTime) || TextUtils.isEmpty(mAwakeTIme)) {
                    url = "/robot/get_next_dialogue/";
                } else {
                    url = "/robot/get_next_dialogue/";
                }
            }
        }

        return url;
    }

    @Override
    protected final String[] getPostData() {
        String[] postDatas;
        if (mDialogueId == null && (mUserChoice == null || mUserChoice.size() <= 0)) {
            // Alternating key and value entries. String.valueOf on a null Integer gives the text
            // "null", so an unset flag is posted as "null".
            postDatas = new String[]{"current_time", mCurrentTime,
                    "is_support_screen_locked", String.valueOf(mIsSupportScreenLocked),
                    "is_support_self_starting", String.valueOf(mIsSupportSelfStarting)};
        } else {
            if (!mHaveUploadData) {
                // For example, dialogueId 12 with choices yes and later posts dialogue_id "12" and
                // user_choice ["yes","later"]; a null dialogueId here is sent as "null".
                postDatas = new String[]{"dialogue_id", String.valueOf(mDialogueId),
                        "user_choice", changeListToString(mUserChoice),
                        "current_time", mCurrentTime,
                        "sleep_raw_data", mSleepRawData,
                        "steps_data", mStepsData,
                        "is_support_screen_locked", String.valueOf(mIsSupportScreenLocked),
                        "is_support_self_starting", String.valueOf(mIsSupportSelfStarting)};
            } else {
                // Only null is tested here, unlike the isEmpty test in buildUrlQuery, so empty
                // sleep or awake strings are still posted.
                if (mSleepTime != null && mAwakeTIme != null) {
                    postDatas = new String[]{"dialogue_id", String.valueOf(mDialogueId),
                            "user_choice", changeListToString(mUserChoice),
                            "current_time", mCurrentTime,
                            "sleep_time", mSleepTime,
                            "awake_time", mAwakeTIme,
                            "is_support_screen_locked", String.valueOf(mIsSupportScreenLocked),
                            "is_support_self_starting", String.valueOf(mIsSupportSelfStarting)};
                } else {
                    postDatas = new String[]{"dialogue_id", String.valueOf(mDialogueId),
                            "user_choice", changeListToString(mUserChoice),
                            "current_time", mCurrentTime,
                            "is_support_screen_locked", String.valueOf(mIsSupportScreenLocked),
                            "is_support_self_starting", String.valueOf(mIsSupportSelfStarting)};
                }
            }
        }

        return postDatas;
    }

    /**
     * Serialises the choices as a JSON array string, e.g. ["yes","later"]; a null or empty list
     * gives "[]".
     */
    private String changeListToString(ArrayList<String> list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array.toString();
        } else {
            for (String s : list) {
                array.put(s);
            }
            return array.toString();
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    /**
     * A JSONException, such as from a body that is not a JSON object, is printed and returned as
     * an OperationResult holding null rather than thrown.
     */
    @Override
    protected final OperationResult parseResponseString(Context context, String responseString) {
        OperationResult result;
        try {
            JSONObject response = new JSONObject(responseString);
            TopicDetail topicDetail = new TopicDetail().fromJSONObject(response);
            result = new OperationResult(topicDetail);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new OperationResult(null);
        }

        return result;
    }
}
