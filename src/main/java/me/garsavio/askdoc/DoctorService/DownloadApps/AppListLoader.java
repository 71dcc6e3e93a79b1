/*
 * Data model for the app list, where each load sends a JSON request for AppList to the gold apps
 * endpoint, with an AppListCallback holding this loader and the context.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class AppListLoader extends DataModel<AppList> {

    private Context mContext;

    public AppListLoader(Context context) {
        mContext = context;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        // The load arguments are ignored, so every call issues a fresh request through the stored
        // context.
        new GenericJsonOperation("/api/gold/apps/", AppList.class, new AppListCallback(this, mContext)).sendOperation(new OperationRunner(mContext));
    }
}
