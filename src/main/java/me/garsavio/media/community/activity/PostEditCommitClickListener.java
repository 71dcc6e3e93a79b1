/*
 * Click handler that calls the post edit activity's onCommit for any click, whichever view was
 * clicked.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class PostEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityPostEditActivity activity;

    PostEditCommitClickListener(CommunityPostEditActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.onCommit();
    }
}
