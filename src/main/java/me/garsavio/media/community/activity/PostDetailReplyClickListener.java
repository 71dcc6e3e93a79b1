/*
 * Click handler that passes the clicked view on to the post detail activity's replyHost; it holds
 * the activity's processor as well as the activity.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class PostDetailReplyClickListener
        implements View.OnClickListener
{
    final CommunityPostDetailActivity$$Processor processor;
    final CommunityPostDetailActivity activity;

    PostDetailReplyClickListener(CommunityPostDetailActivity$$Processor processor, CommunityPostDetailActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.replyHost(view);
    }
}
