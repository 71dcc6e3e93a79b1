package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards image button clicks to the post edit activity; the processor reference is kept but
 * never used.
 */
final class PostEditImageClickListener
        implements View.OnClickListener
{
    final CommunityBasePostEditActivity$$Processor processor;
    final CommunityBasePostEditActivity activity;

    PostEditImageClickListener(CommunityBasePostEditActivity$$Processor paramCommunityBasePostEditActivity$$Processor, CommunityBasePostEditActivity paramCommunityBasePostEditActivity)
    {
        this.processor = paramCommunityBasePostEditActivity$$Processor;
        this.activity = paramCommunityBasePostEditActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.onImageBtnClick(paramView);
    }
}
