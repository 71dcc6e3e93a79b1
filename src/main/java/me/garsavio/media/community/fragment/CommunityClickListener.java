/*
 * On tap, logs a "TalkDetialCommuniy" event and hands CommunityDetailWapActivity and a channel
 * path built from the summary's id to NV.o.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.model.utils.EventLogger;

/**
 * 看看响应
 */
final class CommunityClickListener implements View.OnClickListener {
    /** 帖子正文列表 Fragment */
    final CommunityPostDetailFragment postDetailFragment;
    /** 看看结构 */
    final PostDetailResponse.CommunitySummary channel;

    /**
     * @param postDetailFragment 帖子正文列表 Fragment
     * @param summary 看看结构
     */
    CommunityClickListener(CommunityPostDetailFragment postDetailFragment, PostDetailResponse.CommunitySummary summary) {
        this.postDetailFragment = postDetailFragment;
        channel = summary;
    }

    /**
     * 统计日志，跳转至看看
     */
    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(postDetailFragment.getActivity())
                .addEvent("TalkDetialCommuniy");
        // The relative path is built from the channel id, so id 12 gives
        // "/community/wap/channel/12/".
        final String communityUrl = "/community/wap/channel/" + channel.id + "/";
        // The activity, the target class and key/value pairs go to NV.o, and ARG_AUTO_SET_TITLE is
        // passed as true alongside the channel path.
        NV.o(postDetailFragment.getActivity(), CommunityDetailWapActivity.class, "z5", communityUrl,
                "ARG_AUTO_SET_TITLE", true);
    }
}
