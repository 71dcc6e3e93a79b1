/*
 * Click handler that passes the clicked view on to the post edit activity's chooseCommunity; it
 * holds the activity's processor as well as the activity.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class PostEditChooseCommunityClickListener
        implements View.OnClickListener
{
    final CommunityPostEditActivity$$Processor processor;
    final CommunityPostEditActivity activity;

    PostEditChooseCommunityClickListener(CommunityPostEditActivity$$Processor processor, CommunityPostEditActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.chooseCommunity(view);
    }
}
