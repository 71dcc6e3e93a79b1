/*
 * Submits a new post built from an AskHelpPost as a PostCreateRequest. The request carries the
 * post's id, title, content, images, anonymous flag and ask-help flag. CommunityCommitCallback
 * stores the server's PostActionResult and sets status 3, or sets status 5 on failure.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.media.model.request.PostCreateRequest;
import me.garsavio.model.DataModel;

/**
 * 发帖model
 */
public final class PostEditModel extends DataModel<PostActionResult> {

    private Context mContext;
    AskHelpPost mCommitInfo;

    /**
     * ctr
     *
     * @param context 上下文
     * @param info 发帖信息
     */
    public PostEditModel(Context context, AskHelpPost info) {
        mContext = context;
        mCommitInfo = info;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // With null post info a load sends nothing and leaves the status untouched.
        if (mCommitInfo != null) {
            PostCreateRequest request = new PostCreateRequest(mCommitInfo.id, mCommitInfo.title, mCommitInfo.content, mCommitInfo.imageList, mCommitInfo.isAnonymous, mCommitInfo.askHelp);
            NetworkRequestQueue.getInstance(mContext).sendRequest(request, new CommunityCommitCallback(this));
        }
    }
}
