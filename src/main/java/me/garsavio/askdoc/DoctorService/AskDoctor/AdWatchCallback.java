/*
 * Handles the reply to a network operation started from NoRainDropActivity. On success it passes
 * WatchAdActivity to NV.o, with the activity's current mProblemId under "f1" and
 * NoRainDropActivity's simple class name under "k1". On failure it shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class AdWatchCallback implements OperationListener {
    final NoRainDropActivity activity;

    AdWatchCallback(NoRainDropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        NV.o(activity, WatchAdActivity.class, "f1", activity.mProblemId, "k1", NoRainDropActivity.class.getSimpleName());
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        // A non-null error is shown through its toString text. A null error falls back to the
        // network_error string resource.
        if (error != null) {
            activity.showToast(error.toString());
        } else {
            activity.showToast(StringRes2.network_error);
        }
    }
}
