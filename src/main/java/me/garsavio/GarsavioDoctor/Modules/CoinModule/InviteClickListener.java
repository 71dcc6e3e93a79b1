/*
 * Click handler that forwards the tapped view to TaskListActivity.onClickInvite, leaving the
 * invite logic to the activity.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class InviteClickListener
    implements android.view.View.OnClickListener
{

    final TaskListActivity$$Processor processor;
    final TaskListActivity activity;

    InviteClickListener(TaskListActivity$$Processor processor, TaskListActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onClickInvite(view);
    }
}
