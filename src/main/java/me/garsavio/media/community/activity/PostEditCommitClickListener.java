package me.garsavio.media.community.activity;

import android.view.View;

final class PostEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityPostEditActivity activity;

    PostEditCommitClickListener(CommunityPostEditActivity paramCommunityPostEditActivity)
    {
        this.activity = paramCommunityPostEditActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.onCommit();
    }
}
