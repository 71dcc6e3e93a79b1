/*
 * Data model that fetches the user's record from the server. Each doLoadData call builds a new
 * GetEhrRequest and puts it on the shared request queue. A GetEhrListener bound to this model then
 * stores the parsed ArchivesDetail and sets the load status.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

/**
 * 加载档案信息模型
 */

public final class ArchivesLoader extends DataModel<ArchivesDetail> {


    /**
     * The request queue singleton is looked up from this context on every load.
     */
    private Context mContext;

    /**
     * 加载档案信息模型类的构造方法
     *
     * @param context 请求发起的上下文
     */
    public ArchivesLoader(Context context) {
        mContext = context;
    }


    @Override
    protected void doLoadData(Object... params) {
        // 生成获取档案网络请求操作
        GetEhrRequest getEhrRequest = new GetEhrRequest();
        // 向网络请求队列中发送请求
        // 设置请求
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(mContext);
        // The listener keeps a reference to this model so it can write the result and status back
        // when the request finishes.
        final GetEhrListener listener = new GetEhrListener(this);
        queue.sendRequest(getEhrRequest, listener);
    }
}
