/*
 * Exit confirmation handler for the reply editor: button index 1 finishes the activity, and every
 * other index is ignored here.
 */
package me.garsavio.media.community.activity;

import android.content.DialogInterface;

final class ReplyEditExitDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityReplyEditActivity activity;

    ReplyEditExitDialogListener(CommunityReplyEditActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        if (1 == which)
        {
            this.activity.finish();
        }
    }
}
