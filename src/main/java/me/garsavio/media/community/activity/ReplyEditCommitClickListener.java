package me.garsavio.media.community.activity;

import android.view.View;

final class ReplyEditCommitClickListener
        implements View.OnClickListener
{
    final CommunityReplyEditActivity activity;

    ReplyEditCommitClickListener(CommunityReplyEditActivity paramCommunityReplyEditActivity)
    {
        this.activity = paramCommunityReplyEditActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.onCommit();
    }
}
