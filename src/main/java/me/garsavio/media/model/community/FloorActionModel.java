/*
 * Runs one action, chosen by mTag, on the post or floor with the given id by sending a
 * PostActionRequest.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.media.model.request.PostActionRequest;
import me.garsavio.model.DataModel;

/**
 * 按tag对帖子或楼层执行操作
 */
public final class FloorActionModel extends DataModel<OperationResult> {

    private Context mContext;

    private String mTag;
    private int id;

    public FloorActionModel(Context context, String tag, int id) {
        mContext = context;
        mTag = tag;
        this.id = id;
    }


    @Override
    protected final void doLoadData(Object[] params) {
        // Sent on every load. PostDetailCallback stores the OperationResult.
        PostActionRequest request = new PostActionRequest(id, mTag);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, new PostDetailCallback(this));
    }
}
