/*
 * Network listener that, when the upload succeeds, stores the current time in milliseconds under
 * the deviceinfosend preference.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.network.NetworkOperation;

final class DeviceInfoUploadListener implements NetworkOperation.OperationListener {
    final Context context;

    DeviceInfoUploadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        PreferenceUtils.set(this.context, "deviceinfosend", System.currentTimeMillis());
    }

    /**
     * A failed operation writes nothing, so the preference keeps its last successful time or stays
     * unset.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
    }
}
