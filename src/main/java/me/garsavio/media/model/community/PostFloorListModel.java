/*
 * Pages the floors of one post, filtered by a type string sent with every request. The type starts
 * as TYPE_ALL and can be switched to TYPE_HOST or TYPE_EXPERT through setType. Offsets become
 * 1-based pages.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.FloorListInfo;
import me.garsavio.media.model.request.PostFloorListRequest;
import me.garsavio.model.ListModelWithHints;

/**
 * 楼层lister
 */
public final class PostFloorListModel extends ListModelWithHints<FloorListInfo> {

    private Context mContext;
    private int mPostId;
    private String mType = TYPE_ALL;

    public static final String TYPE_ALL = "all";
    public static final String TYPE_HOST = "host";
    public static final String TYPE_EXPERT = "specialist";

    public PostFloorListModel(Context context, int post_id) {
        mContext = context;
        mPostId = post_id;
    }

    @Override
    protected final void getDataByRange(int start, int limit) {
        // With limit 20, start 0 asks for page 1 and start 20 for page 2.
        PostFloorListRequest request = new PostFloorListRequest(mPostId, start / limit + 1, mType);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(start));
    }

    @Override
    public final List extractList(FloorListInfo data) {
        return data.mFloorInfos;
    }


    @Override
    public final boolean isListEmpty() {
        return false;
    }

    /**
     * Affects only requests sent afterwards; pages already loaded are kept as they are.
     */
    public final void setType(String type) {
        this.mType = type;
    }
}
