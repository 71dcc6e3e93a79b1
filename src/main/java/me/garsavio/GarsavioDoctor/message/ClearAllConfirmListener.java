/*
 * Receives the button choice from the clear-all confirmation dialog and, for the accepting choice,
 * deletes every message through the activity and then logs a message-center click event.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.DialogInterface;

import me.garsavio.model.utils.EventLogger;

final class ClearAllConfirmListener
        implements DialogInterface.OnClickListener
{
    final ClearAllClickListener mOuter;

    ClearAllConfirmListener(ClearAllClickListener outer)
    {
        this.mOuter = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Only a which value of 1 deletes messages; every other value falls through and does
        // nothing.
        if (which == 1) {
            mOuter.mActivity.deleteAllMsg();
            EventLogger.getInstance(mOuter.mActivity).addEvent("MsgCenterItemClick", "click_position", "Clear_All");
        }
    }
}
