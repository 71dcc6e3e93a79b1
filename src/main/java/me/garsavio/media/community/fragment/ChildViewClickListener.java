/*
 * Handles a tap on a second-level reply by reading the reply stored in the view's tag and asking
 * the floor detail fragment to show its delete dialog.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.community.utils.CommunityContentUtils;

/**
 * 二级回复点击事件
 */
final class ChildViewClickListener implements View.OnClickListener {
    /** 话题层列表 Fragment */
    final CommunityFloorDetailFragment floorFragment;

    /**
     * @param floorDetailFragment 话题层列表 Fragment
     */
    ChildViewClickListener(CommunityFloorDetailFragment floorDetailFragment) {
        floorFragment = floorDetailFragment;
    }

    @Override
    public final void onClick(View v) {
        // 弹出对话框，以便删除
        CommunityContentUtils.ReplyTag tag = (CommunityContentUtils.ReplyTag) v.getTag();
        // The clicked view must carry a ReplyTag as its tag, because any other tag type fails the
        // cast.
        floorFragment.showDeleteFloorDialog(tag.mReplyInfo);
    }
}
