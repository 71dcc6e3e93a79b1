package me.garsavio.ehr.tool;

import android.content.DialogInterface;

/**
 * Switches the captured tool position only when the dialog reports button 1.
 */
final class EHRToolSwitchConfirmListener
    implements DialogInterface.OnClickListener
{

    final EHRToolHealthToolClickListener listener;
    final int position;

    EHRToolSwitchConfirmListener(EHRToolHealthToolClickListener listener, int i)
    {
        this.listener = listener;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int j)
    {
        // Any other button leaves the tool unchanged.
        if(j == 1)
            listener.activity.switchHealthTool(position);
    }
}
