package me.garsavio.media.community.activity;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Button index 1 deletes the captured post id; any other index only dismisses the dialog.
 */
final class PostDetailDeleteDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostDetailActivity activity;
    final int postId;
    final CYAlertDialogFragment dialog;

    PostDetailDeleteDialogListener(CommunityPostDetailActivity paramCommunityPostDetailActivity, int paramInt, CYAlertDialogFragment paramCYAlertDialogFragment)
    {
        this.activity = paramCommunityPostDetailActivity;
        this.postId = paramInt;
        this.dialog = paramCYAlertDialogFragment;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (paramInt == 1)
        {
            this.activity.deletePost(this.postId);
            return;
        }
        this.dialog.dismiss();
    }
}
