/*
 * On tap, hands the fragment's activity, the doctor-home action string and the post creator's
 * doctorId under key "f4" to NV.o.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.PostInfo;

/**
 * 医生主页跳转点击事件
 */
final class GotoAskClickListener implements View.OnClickListener {
    /** 帖子内容 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /** 帖子正文 */
    final PostInfo post;

    /**
     * @param postDetailPragment 帖子内容 Fragment
     * @param postInfo 帖子正文
     */
    GotoAskClickListener(CommunityPostDetailFragment postDetailPragment, PostInfo postInfo) {
        this.postDetailFragment = postDetailPragment;
        post = postInfo;
    }

    /**
     * 进入医生主页
     */
    @Override
    public final void onClick(View v) {
        // The doctorId is read at tap time, not at construction, so post.mPostCreatorInfo must be
        // non-null when the view is clicked.
        NV.o(postDetailFragment.getActivity(),
                "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                "f4", post.mPostCreatorInfo.doctorId);
    }
}
