package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards reply clicks on a post detail to replyHost; the processor reference is unused.
 */
final class PostDetailReplyClickListener
        implements View.OnClickListener
{
    final CommunityPostDetailActivity$$Processor processor;
    final CommunityPostDetailActivity activity;

    PostDetailReplyClickListener(CommunityPostDetailActivity$$Processor paramCommunityPostDetailActivity$$Processor, CommunityPostDetailActivity paramCommunityPostDetailActivity)
    {
        this.processor = paramCommunityPostDetailActivity$$Processor;
        this.activity = paramCommunityPostDetailActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.replyHost(paramView);
    }
}
