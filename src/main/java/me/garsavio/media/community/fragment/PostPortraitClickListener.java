/*
 * On tap, passes the post creator's id and the floor fragment's activity to
 * CommunityNavUtils.gotoHomePage.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.model.data.PostInfo;

/**
 * 宝妈贴详情出，宝妈头像点击事件
 */
final class PostPortraitClickListener implements View.OnClickListener {
    /** 话题层列表 Fragment */
    final CommunityFloorDetailFragment floorFragment;
    /** 帖子信息 */
    final PostInfo post;

    /**
     * @param floorDetailFragment 话题层列表 Fragment
     * @param postInfo 帖子信息
     */
    PostPortraitClickListener(CommunityFloorDetailFragment floorDetailFragment, PostInfo postInfo) {
        this.floorFragment = floorDetailFragment;
        post = postInfo;
    }

    /**
     * Unlike HostPortraitClickListener, which uses the floor host's id, this uses the post
     * creator's id; mPostCreatorInfo must be non-null when the view is tapped.
     */
    @Override
    public final void onClick(View v) {
        // 显示宝妈主页
        CommunityNavUtils.gotoHomePage(post.mPostCreatorInfo.id,
                floorFragment.getActivity());
    }
}
