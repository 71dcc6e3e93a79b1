/*
 * Handles a button in SelfTestWebActivity's exit dialog: it always dismisses mAlertDialogFragment
 * first, then finishes the activity only for index 0, so any other button just closes the dialog.
 */
package me.garsavio.knowledge.selftest;

import android.content.DialogInterface;

final class SelfTestWebExitDialogListener implements DialogInterface.OnClickListener
{
    final SelfTestWebActivity activity;
    
    SelfTestWebExitDialogListener(SelfTestWebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int index)
    {
        SelfTestWebActivity activity = this.activity;
        activity.mAlertDialogFragment.dismiss();
        if (index == 0)
            activity.finish();
    }
}
