/*
 * Pages the replies nested under one floor, identified by its floor id. Offsets become 1-based
 * page numbers, and each page's list comes from the ReplyListInfo.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.ReplyListInfo;
import me.garsavio.media.model.request.FloorReplyListRequest;
import me.garsavio.model.ListModelWithHints;

/**
 * 楼中楼
 */
public final class CommunityFloorModel extends ListModelWithHints<ReplyListInfo> {

    private int mFloorId;
    private Context mContext;

    public CommunityFloorModel(Context context, int floorId) {
        mContext = context;
        mFloorId = floorId;
    }

    @Override
    protected final void getDataByRange(int offset, int limit) {
        // Offset 0 gives page 1, and an offset equal to limit gives page 2.
        FloorReplyListRequest request = new FloorReplyListRequest(mFloorId, offset / limit + 1);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(offset));
    }

    @Override
    public final List extractList(ReplyListInfo data) {
        return data.mReplyFloorItems;
    }


    @Override
    public final boolean isListEmpty() {
        return false;
    }
}
