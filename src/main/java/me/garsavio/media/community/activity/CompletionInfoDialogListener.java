package me.garsavio.media.community.activity;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.viewholder.CompletionInfoDialog;

final class CompletionInfoDialogListener
        implements DialogInterface.OnClickListener
{
    final CommunityPostEditActivity activity;
    final CompletionInfoDialog dialog;

    CompletionInfoDialogListener(CommunityPostEditActivity paramCommunityPostEditActivity, CompletionInfoDialog paramCompletionInfoDialog)
    {
        this.activity = paramCommunityPostEditActivity;
        this.dialog = paramCompletionInfoDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (paramInt == 1)
        {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_USER_INFO");
            return;
        }
        this.dialog.dismiss();
    }
}
