/*
 * Fetches the detail of one post by id, together with a flag passed from the constructor's
 * fromTopic argument. The response goes to CommunityInfoCallback, which stores it and sets the
 * status.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.media.model.request.PostDetailRequest;
import me.garsavio.model.DataModel;

/**
 * 帖子详情页请求帖子内容
 */
public final class CommunityPostModel extends DataModel<PostDetailResponse> {

    private Context mContext;
    private int communityId;
    private boolean mFromSubject;

    public CommunityPostModel(Context context, int postId, boolean fromTopic) {
        mContext = context;
        communityId = postId;
        mFromSubject = fromTopic;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // Each load sends a fresh request; this model keeps no cache.
        PostDetailRequest request = new PostDetailRequest(communityId, mFromSubject);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, new CommunityInfoCallback(this));
    }
}
