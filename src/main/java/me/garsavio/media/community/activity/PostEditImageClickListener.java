/*
 * Click handler that passes the clicked view on to the base post-edit activity's onImageBtnClick;
 * it holds the activity's processor as well as the activity.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class PostEditImageClickListener
        implements View.OnClickListener
{
    final CommunityBasePostEditActivity$$Processor processor;
    final CommunityBasePostEditActivity activity;

    PostEditImageClickListener(CommunityBasePostEditActivity$$Processor processor, CommunityBasePostEditActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.onImageBtnClick(view);
    }
}
