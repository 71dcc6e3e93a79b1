/*
 * Holds the server's answer to a dialogue request: a success flag, an error code and message, a
 * reload flag, the dialogue id and the list of turns. fromJSONObject fills each field only when
 * its key is present. It turns every "dialogue_content" element into a TalkDetail, which in turn
 * parses its own content items and children.
 */
package me.garsavio.assistant.topic.model.topic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicDetail extends JSONableObject {

    /**
     * Null when the response has no "dialogue_content" key; an empty list when the key is present
     * but empty or not an array.
     */
    private ArrayList<TalkDetail> mContentList;
    /**
     * 0 when "dialogue_id" is absent; optInt also gives 0 for a value that is not numeric.
     */
    private int mDialogueId;
    private boolean mSuccess;
    private String mErrMsg;
    private int mErrorCode;
    /**
     * Read from "need_load_again"; false when absent.
     */
    private boolean mNeedLoadAgain;

    @Override
    public TopicDetail fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);

        if (json.has("success")) {
            TopicDetail.this.setmSuccess(json.optBoolean("success"));
        }

        if (json.has("error_code")) {
            TopicDetail.this.setmErrorCode(json.optInt("error_code"));
        }

        if (json.has("need_load_again")) {
            TopicDetail.this.setmNeedLoadAgain(json.optBoolean("need_load_again"));
        }

        if (json.has("err_msg")) {
            TopicDetail.this.setmErrMsg(json.optString("err_msg"));
        }

        if (json.has("dialogue_id")) {
            TopicDetail.this.setmDialogueId(json.optInt("dialogue_id"));
        }

        if (json.has("dialogue_content")) {
            parseDialogueContent(json);
        }

        return this;
    }

    private void parseDialogueContent(JSONObject json) {
        // A fresh list replaces any earlier one, and turns keep the order the server sent them in.
        mContentList = new ArrayList<TalkDetail>();
        JSONArray array = json.optJSONArray("dialogue_content");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject topicObject = array.optJSONObject(i);
                TalkDetail bean = new TalkDetail().fromJSONObject(topicObject);
                if (null != bean)
                    mContentList.add(bean);
            }
        }
    }

    public boolean ismNeedLoadAgain() {
        return mNeedLoadAgain;
    }

    public void setmNeedLoadAgain(boolean mNeedLoadAgain) {
        this.mNeedLoadAgain = mNeedLoadAgain;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public ArrayList<TalkDetail> getmContentList() {
        return mContentList;
    }

    public void setmContentList(ArrayList<TalkDetail> mContentList) {
        this.mContentList = mContentList;
    }

    public int getmDialogueId() {
        return mDialogueId;
    }

    public void setmDialogueId(int mDialogueId) {
        this.mDialogueId = mDialogueId;
    }

    public String getmErrMsg() {
        return mErrMsg;
    }

    public void setmErrMsg(String mErrMsg) {
        this.mErrMsg = mErrMsg;
    }

    public boolean ismSuccess() {
        return mSuccess;
    }

    public void setmSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    @Override
    public String toString() {
        return "TopicDetail{" +
                "mContentList=" + mContentList +
                ", mDialogueId=" + mDialogueId +
                ", mSuccess=" + mSuccess +
                ", mErrMsg='" + mErrMsg + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", mNeedLoadAgain=" + mNeedLoadAgain +
                '}';
    }

}
