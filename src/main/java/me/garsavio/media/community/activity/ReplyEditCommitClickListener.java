/*
 * Click handler that calls the reply edit activity's onCommit for any click, whichever view was
 * clicked.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class ReplyEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityReplyEditActivity activity;

    ReplyEditCommitClickListener(CommunityReplyEditActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.onCommit();
    }
}
