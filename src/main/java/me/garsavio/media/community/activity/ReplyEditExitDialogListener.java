package me.garsavio.media.community.activity;

import android.content.DialogInterface;

/**
 * Only button index 1 closes the reply editor.
 */
final class ReplyEditExitDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityReplyEditActivity activity;

    ReplyEditExitDialogListener(CommunityReplyEditActivity paramCommunityReplyEditActivity)
    {
        this.activity = paramCommunityReplyEditActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (1 == paramInt)
        {
            this.activity.finish();
        }
    }
}
