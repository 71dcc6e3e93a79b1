/*
 * On tap, passes the floor fragment's activity, CommunityPostDetailActivity and the post's id
 * under "post_id" to NV.o.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.model.data.PostInfo;

/**
 * 点击帖子详情出响应
 */
final class PostClickListener implements View.OnClickListener {
    /** 话题层列表 Fragment */
    final CommunityFloorDetailFragment floorFragment;
    /** 帖子内容 */
    final PostInfo post;

    /**
     * @param floorDetailFragment 话题层列表 Fragment
     * @param postInfo 帖子内容
     */
    PostClickListener(CommunityFloorDetailFragment floorDetailFragment, PostInfo postInfo) {
        // Only a reference to the PostInfo is kept and its id is read when the view is clicked, so
        // later changes to that object are seen.
        floorFragment = floorDetailFragment;
        post = postInfo;
    }

    @Override
    public final void onClick(View v) {
        // 进入帖子详情页
        NV.o(floorFragment.getActivity(),
                CommunityPostDetailActivity.class,
                "post_id", post.id);
    }
}
