/*
 * On tap, passes the post creator's id and the post detail fragment's activity to
 * CommunityNavUtils.gotoHomePage.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.model.data.PostInfo;

/**
 * 主持人点击事件
 */
final class HostNameClickListener implements View.OnClickListener {
    /** 帖子正文列表 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /** 帖子内容 */
    final PostInfo post;

    /**
     * @param postDetailFragment 帖子正文列表 Fragment
     * @param postInfo 帖子内容
     */
    HostNameClickListener(CommunityPostDetailFragment postDetailFragment, PostInfo postInfo) {
        this.postDetailFragment = postDetailFragment;
        post = postInfo;
    }

    @Override
    public final void onClick(View v) {
        // The creator id is read when the view is tapped, so the PostInfo given at construction
        // must have mPostCreatorInfo set by then.
        CommunityNavUtils.gotoHomePage(post.mPostCreatorInfo.id,
                postDetailFragment.getActivity());
    }
}
