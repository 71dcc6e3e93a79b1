/*
 * On tap, passes the post fragment's activity, the thank-doctor action string and the post
 * creator's doctorId under key "f4" to NV.o.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.PostInfo;

/**
 * 感谢医生点击事件
 */
final class ThankDoctorClickListener implements View.OnClickListener {
    /** 帖子正文 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /**
     * The post whose creator's doctorId is read each time the view is tapped.
     */
    final PostInfo post;

    /**
     * @param postDetailPragment 帖子正文 Fragment
     * @param postInfo 帖子正文
     */
    ThankDoctorClickListener(CommunityPostDetailFragment postDetailPragment, PostInfo postInfo) {
        this.postDetailFragment = postDetailPragment;
        post = postInfo;
    }

    /**
     * 跳转至感谢医生
     */
    @Override
    public final void onClick(View v) {
        // Uses the same key and value as GotoAskClickListener; only the action string differs.
        NV.o(postDetailFragment.getActivity(),
                "me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR",
                "f4", post.mPostCreatorInfo.doctorId);
    }
}
