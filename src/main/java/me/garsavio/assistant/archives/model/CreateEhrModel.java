/*
 * Data model that creates a new record on the server from the values given to its constructor.
 * doLoadData wraps them in a CreateEhrRequest and sends it through the request queue.
 * CreateEhrListener writes the reply and status back into this model.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

/**
 * 创建档案数据项
 */
public final class CreateEhrModel extends DataModel<ArchivesDetail> {

    private Context mContext;
    private int mAge;
    private String mSex;
    private float mHeight;
    private float mWeight;
    private int mStepTarget;

    /**
     * Unlike ArchivesSyncModel, no job value is taken, because the create request does not send
     * one.
     */
    public CreateEhrModel(Context context, String sex, int age, float
            height, float weight, int stepTarget) {
        mContext = context;
        mSex = sex;
        mAge = age;
        mHeight = height;
        mWeight = weight;
        mStepTarget = stepTarget;
    }

    @Override
    protected void doLoadData(Object... params) {
        // 生成创建档案网络请求操作
        CreateEhrRequest request = new CreateEhrRequest(mSex, mAge,
                mHeight, mWeight, mStepTarget);
        // 向请求队列中发送请求
        // 设置请求
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(mContext);
        // A new listener is made per load, always bound to this model.
        CreateEhrListener listener = new CreateEhrListener(this);
        queue.sendRequest(request, listener);
    }
}
