package me.garsavio.media.community.activity;

import android.content.DialogInterface;

/**
 * Only button index 1 closes the editor; other buttons keep the draft open.
 */
final class PostEditExitDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostEditActivity activity;

    PostEditExitDialogListener(CommunityPostEditActivity paramCommunityPostEditActivity)
    {
        this.activity = paramCommunityPostEditActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (1 == paramInt)
        {
            this.activity.finish();
        }
    }
}
