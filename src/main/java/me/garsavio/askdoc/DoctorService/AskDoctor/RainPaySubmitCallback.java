/*
 * Listener for a submit request started from DoctorSelectActivity. Success passes
 * MineProblemDetailActivity, the activity's mProblemId and two fixed flag values to NV.o, while
 * failure is sorted into three cases.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class RainPaySubmitCallback implements NetworkOperation.OperationListener {
    final DoctorSelectActivity activity;

    RainPaySubmitCallback(DoctorSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        NV.o(this.activity, MineProblemDetailActivity.class, "f1", this.activity.mProblemId, "h0", Integer.valueOf(1), "new_created_problem", Boolean.valueOf(true));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // HTTP 403 is checked first and handled apart: NoRainDropActivity, mDocSelectData and
        // mProblemId go to NV.o instead of a toast. Other exceptions show their own text, and a
        // null exception shows the generic network_error string.
        if ((e instanceof NetworkOperation.HttpResponseException) && ((NetworkOperation.HttpResponseException) e).getHttpCode() == 403) {
            NV.o(this.activity, NoRainDropActivity.class, "z13", this.activity.mDocSelectData, "f1", this.activity.mProblemId);
        } else if (e != null) {
            this.activity.showToast(e.toString());
        } else {
            this.activity.showToast(AppResourceIds.StringRes.network_error);
        }
    }
}
