/*
 * Click handler that forwards the tapped view to MyCoinActivity.gotoMyTask, so the activity
 * decides where the tap leads.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class MyTaskClickListener
    implements android.view.View.OnClickListener
{

    final MyCoinActivity$$Processor processor;
    final MyCoinActivity activity;

    MyTaskClickListener(MyCoinActivity$$Processor processor, MyCoinActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.gotoMyTask(view);
    }
}
