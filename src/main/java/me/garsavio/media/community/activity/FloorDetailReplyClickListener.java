package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards reply clicks on a floor detail to replyHost; the processor reference is unused.
 */
final class FloorDetailReplyClickListener
        implements View.OnClickListener
{
    final CommunityFloorDetailActivity$$Processor processor;
    final CommunityFloorDetailActivity activity;

    FloorDetailReplyClickListener(CommunityFloorDetailActivity$$Processor paramCommunityFloorDetailActivity$$Processor, CommunityFloorDetailActivity paramCommunityFloorDetailActivity)
    {
        this.processor = paramCommunityFloorDetailActivity$$Processor;
        this.activity = paramCommunityFloorDetailActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.replyHost(paramView);
    }
}
