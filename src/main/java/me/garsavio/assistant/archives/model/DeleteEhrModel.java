/*
 * Data model that asks the server to delete the user's record. doLoadData sends a DeleteEhrRequest
 * with a DeleteEhrListener bound to this model. ArchivesManager.deleteEhr creates it and attaches
 * the listener that shows the outcome.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

/**
 * 删除档案数据项
 */
public final class DeleteEhrModel extends DataModel<ArchivesDetail> {

    private Context mContext;

    public DeleteEhrModel(Context context) {
        mContext = context;
    }

    @Override
    protected void doLoadData(Object... params) {
        // 生成删除档案网络请求操作
        DeleteEhrRequest request = new DeleteEhrRequest();
        // 向请求队列中发送请求
        // 设置请求
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(mContext);
        // The listener updates this model. Any ModelStatusListener set on the model is what reacts
        // to the result.
        DeleteEhrListener listener = new DeleteEhrListener(this);
        queue.sendRequest(request, listener);
    }
}
