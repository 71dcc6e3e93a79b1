/*
 * Marks every message as read through the activity at once, with no confirmation dialog unlike
 * clearing, and then logs the action as a message-center click event.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class MarkAllReadClickListener
        implements View.OnClickListener
{
    final MessageListActivity mActivity;

    MarkAllReadClickListener(MessageListActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        mActivity.markAllMsgRead();
        EventLogger.getInstance(mActivity).addEvent("MsgCenterItemClick", "click_position", "All_Marked_As_Read");
    }
}
