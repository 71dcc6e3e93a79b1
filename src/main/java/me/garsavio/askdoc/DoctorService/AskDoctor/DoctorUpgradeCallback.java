/*
 * Listener for a network operation started from DoctorUpgradeActivity: on success it passes
 * MineProblemDetailActivity, the activity's mProblemId and two fixed flag values to NV.o; on
 * failure it shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class DoctorUpgradeCallback implements NetworkOperation.OperationListener {
    final DoctorUpgradeActivity activity;

    DoctorUpgradeCallback(DoctorUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        NV.o(this.activity, MineProblemDetailActivity.class, "f1", this.activity.mProblemId, "h0", Integer.valueOf(1), "new_created_problem", Boolean.valueOf(true));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // The exception's own text is shown when there is one; a null exception falls back to the
        // generic network_error string.
        if (e != null) {
            this.activity.showToast(e.toString());
        } else {
            this.activity.showToast(AppResourceIds.StringRes.network_error);
        }
    }
}
