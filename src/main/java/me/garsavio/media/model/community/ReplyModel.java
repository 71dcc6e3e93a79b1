/*
 * Sends a reply inside a floor, built from an AskHelpPost and a tag, as a ReplyRequest.
 * TaggedCommitCallback stores the PostActionResult and sets status 3, or sets status 5 with the
 * exception on failure.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.media.model.request.ReplyRequest;
import me.garsavio.model.DataModel;

/**
 * 楼中楼回复
 */
public final class ReplyModel extends DataModel<PostActionResult> {

    private Context mContext;
    AskHelpPost mCommitInfo;
    String tag;

    /**
     * ctr
     *
     * @param context 上下文
     * @param info 帖子数据
     * @param tag 标签
     */
    public ReplyModel(Context context, AskHelpPost info, String tag) {
        mContext = context;
        mCommitInfo = info;
        this.tag = tag;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // With null post info a load sends nothing, and the status stays as it was.
        if (mCommitInfo != null) {
            ReplyRequest request = new ReplyRequest(mCommitInfo, tag);
            NetworkRequestQueue.getInstance(mContext).sendRequest(request, new TaggedCommitCallback(this));
        }
    }
}
