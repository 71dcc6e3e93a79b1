/*
 * On tap, passes the post creator's id and the post detail fragment's activity to
 * CommunityNavUtils.gotoHomePage.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.model.data.PostInfo;

/**
 * 宝妈头像点击事件
 */
final class PortraitClickListener implements View.OnClickListener {
    /** 帖子正文列表 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /** 帖子内容 */
    final PostInfo post;

    /**
     * @param postDetailFragment 帖子正文列表 Fragment
     * @param postInfo 帖子内容
     */
    PortraitClickListener(CommunityPostDetailFragment postDetailFragment, PostInfo postInfo) {
        this.postDetailFragment = postDetailFragment;
        post = postInfo;
    }

    /**
     * 跳转到宝妈主页
     */
    @Override
    public final void onClick(View v) {
        // Makes the same call with the same id as HostNameClickListener; mPostCreatorInfo is read
        // at tap time and must be set by then.
        CommunityNavUtils.gotoHomePage(post.mPostCreatorInfo.id,
                postDetailFragment.getActivity());
    }
}
