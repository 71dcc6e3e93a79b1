/*
 * Click handler that opens InviteUserActivity via NV.o from the adapter's context. It passes no
 * extras, so the invite screen starts without parameters.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class InviteUserClickListener
    implements android.view.View.OnClickListener
{

    final TaskListAdapter adapter;

    InviteUserClickListener(TaskListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        NV.o(adapter.context, InviteUserActivity.class);
    }
}
