/*
 * Click handler that forwards the tapped view to TaskListActivity.onClickCoinShop, leaving the
 * coin-shop navigation to the activity.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class TaskCoinShopClickListener
    implements android.view.View.OnClickListener
{

    final TaskListActivity$$Processor processor;
    final TaskListActivity activity;

    TaskCoinShopClickListener(TaskListActivity$$Processor processor, TaskListActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onClickCoinShop(view);
    }
}
