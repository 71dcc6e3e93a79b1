package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards sign-up clicks on a floor detail to signUp; the processor reference is unused.
 */
final class FloorDetailSignUpClickListener
        implements View.OnClickListener
{
    final CommunityFloorDetailActivity$$Processor processor;
    final CommunityFloorDetailActivity activity;

    FloorDetailSignUpClickListener(CommunityFloorDetailActivity$$Processor paramCommunityFloorDetailActivity$$Processor, CommunityFloorDetailActivity paramCommunityFloorDetailActivity)
    {
        this.processor = paramCommunityFloorDetailActivity$$Processor;
        this.activity = paramCommunityFloorDetailActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.signUp(paramView);
    }
}
