/*
 * Data model that loads one TopicDetail over the network. The constructor keeps the dialogue state
 * and device flags. Each doLoadData call builds a new TopicDetailRequest from them and queues it.
 * A TopicDetailCallback then writes the parsed result or the error back into this loader.
 */
package me.garsavio.assistant.topic.model.topic;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class TopicDetailLoader extends DataModel<TopicDetail> {

    private Context mContext;
    private Integer mIsSupportSelfStarting;
    private Integer mIsSupportScreenLocked;
    private ArrayList<String> mUserChoice;
    private Integer mDialogueId;
    private String mCurrentTime;
    private String mSleepTime;
    private String mAwakeTIme;
    /**
     * Passed to TopicDetailRequest, where false selects the upload endpoint and true the
     * next-dialogue endpoint.
     */
    private boolean mHaveUploadData;
    private String mSleepRawData;
    private String mStepsData;

    public TopicDetailLoader(Integer dialogueId, ArrayList<String> userChoice, String currentTime,
                             Integer isSupportScreenLocked, Integer isSupportSelfStarting,
                             String sleepTime, String awakeTIme, boolean hasUploadData,
                             String rawData, String stepsData) {
        mDialogueId = dialogueId;
        mUserChoice = userChoice;
        mCurrentTime = currentTime;
        mIsSupportScreenLocked = isSupportScreenLocked;
        mIsSupportSelfStarting = isSupportSelfStarting;
        mSleepTime = sleepTime;
        mAwakeTIme = awakeTIme;
        mHaveUploadData = hasUploadData;
        mSleepRawData = rawData;
        mStepsData = stepsData;
    }

    /**
     * arg is ignored: every load sends the values given to the constructor, so a request with
     * different values needs a new loader.
     */
    @Override
    protected final void doLoadData(Object[] arg) {
        NetworkRequestQueue.getInstance(mContext).sendRequest(
                new TopicDetailRequest(mDialogueId, mUserChoice, mCurrentTime, mIsSupportScreenLocked,
                        mIsSupportSelfStarting, mSleepTime, mAwakeTIme, mHaveUploadData, mSleepRawData, mStepsData),
                new TopicDetailCallback(this));
    }
}
