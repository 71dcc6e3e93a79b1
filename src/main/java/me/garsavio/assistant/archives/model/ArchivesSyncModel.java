/*
 * Data model that pushes edited record fields to the server. The constructor captures sex, age,
 * height, weight, job and step target once. Every doLoadData call sends that same snapshot as an
 * UpdateEhrRequest. UpdateEhrListener then stores the server's reply as this model's data and sets
 * the status.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

/**
 * 用户档案同步到服务器的实现类
 */
public final class ArchivesSyncModel extends DataModel<ArchivesDetail> {

    private Context mContext;

    /**
     * The values are fixed when the model is built. To send new values, create a new model rather
     * than calling loadData again.
     */
    public ArchivesSyncModel(Context context, String sex, int age, float
            height, float weight, int job, int stepTarget) {
        mContext = context;
        this.mSex = sex;
        this.mAge = age;
        this.mJob = job;
        this.mHeight = height;
        this.mWeight = weight;
        this.mStepTarget = stepTarget;
    }

    private String mSex;
    private int mAge;
    private float mHeight;
    private float mWeight;
    private int mJob;
    private int mStepTarget;

    @Override
    protected void doLoadData(Object... params) {
        // Unlike the create request, the update also sends the job field.
        UpdateEhrRequest updateEhrRequest = new UpdateEhrRequest(mSex, mAge,
                mHeight, mWeight, mJob, mStepTarget);
        // 向网络请求队列中发送请求
        // 设置请求
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(mContext);
        // Failures reach the model as STATUS_ERROR with the request's exception attached.
        UpdateEhrListener listener = new UpdateEhrListener(this);

        queue.sendRequest(updateEhrRequest, listener);
    }
}
