/*
 * Handles the reply to a request made from DoctorSelectActivity. On success it passes
 * WatchAdActivity to NV.o, with the activity's problem id under "f1" and DoctorSelectActivity's
 * simple name under "k1". On failure it shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class WatchAdNavCallback implements NetworkOperation.OperationListener
{
    final DoctorSelectActivity activity;

    WatchAdNavCallback(DoctorSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        // With an exception the toast shows its toString text; otherwise it shows the
        // network_error string.
        if (exception != null)
            activity.showToast(exception.toString());
        else
            activity.showToast(AppResourceIds.StringRes2.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        // The "k1" value is the name WatchAdActivity.countly matches to log from_type "manydoc".
        NV.o(activity, WatchAdActivity.class, new Object[] { "f1", activity.mProblemId, "k1", DoctorSelectActivity.class.getSimpleName() });
    }
}
