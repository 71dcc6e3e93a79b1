/*
 * On tap, passes the fragment's activity, the live-detail action string and the post's lecture id
 * under ARG_LIVE_ROOM_ID to NV.o.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.PostInfo;

/**
 * 直播点击事件
 */
final class LiveClickListener implements View.OnClickListener {
    /** 帖子正文列表 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /** 帖子正文 */
    final PostInfo post;

    /**
     * @param postDetailFragment 帖子正文列表 Fragment
     * @param postInfo 帖子正文
     */
    LiveClickListener(CommunityPostDetailFragment postDetailFragment, PostInfo postInfo) {
        this.postDetailFragment = postDetailFragment;
        post = postInfo;
    }

    /**
     * 进入直播详细页
     */
    @Override
    public final void onClick(View v) {
        // post.lecture must be non-null when the view is tapped, because its id is read then and
        // not when the listener was built.
        NV.o(
                postDetailFragment.getActivity(),
                "me.garsavio.GarsavioIntent.ACTION_LIVE_DETAIL",
                "ARG_LIVE_ROOM_ID", post.lecture.id);
    }
}
