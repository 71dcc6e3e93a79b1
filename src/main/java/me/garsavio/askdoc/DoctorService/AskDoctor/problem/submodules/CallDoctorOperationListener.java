/*
 * Handles the server reply to a call-the-doctor request sent by ProblemActionHelper.gotoPhone. A
 * reply with a phone number and status "call" goes to AppForegroundChecker.makeCall on the
 * helper's activity. Any other reply is shown as a toast by a CallDoctorToastRunnable posted to
 * that activity's UI thread.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.model.data.CallOnlineDocResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CallDoctorOperationListener extends NetworkOperationListener {
    final Context context;
    final ProblemActionHelper owner;

    /**
     * The superclass gets listenerContext, while the context stored here is what
     * CallDoctorToastRunnable later reads to build its toast.
     */
    CallDoctorOperationListener(ProblemActionHelper helper, Context listenerContext, Context context) {
        super(listenerContext);
        owner = helper;
        this.context = context;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            CallOnlineDocResult data = (CallOnlineDocResult) result.getData();
            // Both conditions must hold; a number with status "busy", or status "call" with an
            // empty number, falls through to the toast.
            if (!TextUtils.isEmpty(data.phoneNumber) && "call".equals(data.status)) {
                AppForegroundChecker.makeCall(owner.mActivity, data.phoneNumber);
            } else {
                owner.mActivity.runOnUiThread(new CallDoctorToastRunnable(this, data));
            }
        } else {
            // A null result or null payload is passed to the failure path with a null second
            // argument.
            operationExecutedFailed(operation, null);
        }
    }
}
