/*
 * Click handler that opens GoldModuleDownloadAppsActivity through NV.o, using the adapter's
 * context as the launch point, so that context must be able to start activities.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DownloadApps.GoldModuleDownloadAppsActivity;

final class DownloadAppsClickListener
    implements android.view.View.OnClickListener
{

    final TaskListAdapter adapter;

    DownloadAppsClickListener(TaskListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        NV.o(adapter.context, GoldModuleDownloadAppsActivity.class);
    }
}
