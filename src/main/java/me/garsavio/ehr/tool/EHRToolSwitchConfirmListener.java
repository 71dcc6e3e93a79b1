package me.garsavio.ehr.tool;

import android.content.DialogInterface;

/**
 * Switches the captured tool position only when the dialog reports button 1.
 */
final class EHRToolSwitchConfirmListener
    implements DialogInterface.OnClickListener
{

    final EHRToolHealthToolClickListener this$1;
    final int val$position;

    EHRToolSwitchConfirmListener(EHRToolHealthToolClickListener listener, int i)
    {
        this$1 = listener;
        val$position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int j)
    {
        // Any other button leaves the tool unchanged.
        if(j == 1)
            this$1.this$0.switchHealthTool(val$position);
    }
}
