/*
 * Reacts to a successful request by choosing a destination from local profile state. With a
 * profile record it opens the health-data tab through an app-scheme URI; otherwise it sends the
 * user to profile creation through the adapter. The response data itself is never read.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class EhrProfileCallback extends NetworkOperationListener
{

    final TaskListAdapter adapter;

    EhrProfileCallback(TaskListAdapter adapter, Context context)
    {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        if(ProfileManager.getInstance().getProfileRecord() != null)
        {
            Intent intent = new Intent();
            intent.setData(Uri.parse("garsavio://launch/ehr/main?tab=health_data"));
            // Limiting the intent to this app's own package keeps the URI from resolving to
            // another installed app.
            intent.setPackage(adapter.context.getPackageName());
            adapter.context.startActivity(intent);
            return;
        } else
        {
            adapter.gotoCreateEHRProfile();
            return;
        }
    }
}
