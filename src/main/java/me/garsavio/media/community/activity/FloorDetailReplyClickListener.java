/*
 * Click handler that passes the clicked view on to the floor-detail activity's replyHost; it is
 * built with both the activity's processor and the activity itself.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class FloorDetailReplyClickListener
        implements View.OnClickListener
{
    final CommunityFloorDetailActivity$$Processor processor;
    final CommunityFloorDetailActivity activity;

    FloorDetailReplyClickListener(CommunityFloorDetailActivity$$Processor processor, CommunityFloorDetailActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.replyHost(view);
    }
}
