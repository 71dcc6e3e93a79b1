/*
 * Fetches the detail of one floor by id and passes the showPost flag through to the request.
 * FloorDetailCallback then stores the FloorPostInfo and sets status 3 on success, or status 5 on
 * failure.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.media.model.request.FloorDetailRequest;
import me.garsavio.model.DataModel;

/**
 * Floor详情
 */
public final class FloorDetailModel extends DataModel<FloorPostInfo> {

    private int floorId;
    private boolean showPost;
    private Context mContext;

    public FloorDetailModel(Context context, int floorId, boolean showPost) {
        mContext = context;
        this.floorId = floorId;
        this.showPost = showPost;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        FloorDetailRequest request = new FloorDetailRequest(floorId, showPost);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, new FloorDetailCallback(this));
    }
}
