/*
 * Handles a tap on the clear-all control by showing a confirmation dialog; nothing is deleted
 * here, because deletion waits for ClearAllConfirmListener to receive the dialog's choice.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;

final class ClearAllClickListener
        implements View.OnClickListener
{
    final MessageListActivity mActivity;

    ClearAllClickListener(MessageListActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The confirm listener keeps a reference to this object so it can reach mActivity later,
        // when the dialog reports which button was pressed.
        mActivity.showAlertDialog(null, mActivity.getString(R.string.clear_message_tip), 0, mActivity.getString(R.string.clear_message_tip_ok), mActivity.getString(R.string.cancel), new ClearAllConfirmListener(this));
    }
}
