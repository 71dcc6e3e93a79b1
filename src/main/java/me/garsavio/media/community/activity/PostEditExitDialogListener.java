/*
 * Exit confirmation handler for the post editor: button index 1 finishes the activity, and every
 * other index is ignored here.
 */
package me.garsavio.media.community.activity;

import android.content.DialogInterface;

final class PostEditExitDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostEditActivity activity;

    PostEditExitDialogListener(CommunityPostEditActivity activity)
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
