package me.garsavio.media.community.activity;

import android.view.View;

final class PostEditChooseCommunityClickListener
        implements View.OnClickListener
{
    final CommunityPostEditActivity$$Processor processor;
    final CommunityPostEditActivity activity;

    PostEditChooseCommunityClickListener(CommunityPostEditActivity$$Processor paramCommunityPostEditActivity$$Processor, CommunityPostEditActivity paramCommunityPostEditActivity)
    {
        this.processor = paramCommunityPostEditActivity$$Processor;
        this.activity = paramCommunityPostEditActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.chooseCommunity(paramView);
    }
}
