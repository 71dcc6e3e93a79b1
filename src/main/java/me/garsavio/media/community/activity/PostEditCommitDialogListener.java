/*
 * Handles the commit confirmation dialog of the base post editor. Button index 0 shows a progress
 * dialog with the committing text and submits the activity's current commit info; any other index
 * dismisses the dialog.
 */
package me.garsavio.media.community.activity;

import android.content.DialogInterface;

import me.garsavio.media.AppResources;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PostEditCommitDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityBasePostEditActivity activity;
    final CYAlertDialogFragment dialog;

    PostEditCommitDialogListener(CommunityBasePostEditActivity activity, CYAlertDialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        if (which == 0)
        {
            // The progress dialog is shown before the request starts, so it covers the whole
            // commit.
            this.activity.showProgressDialog(this.activity.getString(AppResources.string.committing));
            this.activity.commitPostInfo(this.activity.mCommitInfo);
            return;
        }
        this.dialog.dismiss();
    }
}
