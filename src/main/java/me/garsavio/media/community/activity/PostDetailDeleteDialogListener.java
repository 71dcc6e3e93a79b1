/*
 * Handles the delete confirmation dialog: button index 1 starts deleting the captured post id, and
 * any other index dismisses the dialog.
 */
package me.garsavio.media.community.activity;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PostDetailDeleteDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostDetailActivity activity;
    final int postId;
    final CYAlertDialogFragment dialog;

    PostDetailDeleteDialogListener(CommunityPostDetailActivity activity, int postId, CYAlertDialogFragment dialog)
    {
        this.activity = activity;
        // The id is fixed at construction, so the dialog always deletes the post it was shown for.
        this.postId = postId;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        if (which == 1)
        {
            this.activity.deletePost(this.postId);
            return;
        }
        this.dialog.dismiss();
    }
}
