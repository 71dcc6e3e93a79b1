/*
 * Handles the confirm dialog from EHRToolHealthToolClickListener and switches the tool whose index
 * was captured when that dialog was shown.
 */
package me.garsavio.ehr.tool;

import android.content.DialogInterface;

final class EHRToolSwitchConfirmListener
    implements DialogInterface.OnClickListener
{

    final EHRToolHealthToolClickListener listener;
    final int position;

    EHRToolSwitchConfirmListener(EHRToolHealthToolClickListener listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        // Only a which value of 1 switches the tool; other values leave it as it is.
        if(which == 1)
            listener.activity.switchHealthTool(position);
    }
}
