/*
 * Handles the buttons of the post editor's completion-info dialog: button index 1 opens the
 * user-info screen through the navigator, and any other index just dismisses the dialog.
 */
package me.garsavio.media.community.activity;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.viewholder.CompletionInfoDialog;

final class CompletionInfoDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostEditActivity activity;
    final CompletionInfoDialog dialog;

    CompletionInfoDialogListener(CommunityPostEditActivity activity, CompletionInfoDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        if (which == 1)
        {
            // The dialog is not dismissed on this path.
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_USER_INFO");
            return;
        }
        this.dialog.dismiss();
    }
}
