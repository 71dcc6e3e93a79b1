package me.garsavio.media.community.activity;

import android.view.View;

/**
 * Forwards the commit button click to the post edit activity's onCommit.
 */
final class BasePostEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityBasePostEditActivity activity;

    BasePostEditCommitClickListener(CommunityBasePostEditActivity paramCommunityBasePostEditActivity)
    {
        this.activity = paramCommunityBasePostEditActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.onCommit();
    }
}
