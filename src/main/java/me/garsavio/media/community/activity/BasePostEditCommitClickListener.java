/*
 * Click handler that forwards any click to the base post-edit activity's onCommit, whichever view
 * was clicked.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class BasePostEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityBasePostEditActivity activity;

    BasePostEditCommitClickListener(CommunityBasePostEditActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.onCommit();
    }
}
