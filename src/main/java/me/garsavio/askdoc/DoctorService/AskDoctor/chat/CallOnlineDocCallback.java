/*
 * Handles the reply to the phone-call request that ProblemActionHandler.gotoPhone sends. A missing
 * result or payload goes to the inherited failure handler. Otherwise the payload is cast to
 * CallOnlineDocResult, and the callback either dials the returned number or shows an error toast
 * through CallErrorToastRunnable.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.model.data.CallOnlineDocResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CallOnlineDocCallback extends NetworkOperationListener {
    final Context context;
    final ProblemActionHandler owner;

    CallOnlineDocCallback(ProblemActionHandler owner, Context listenerContext, Context context) {
        super(listenerContext);
        this.owner = owner;
        this.context = context;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        CallOnlineDocResult data;
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        data = (CallOnlineDocResult) result.getData();
        // Dialing needs both a non-empty phone number and a status of exactly "call". For example,
        // a result with a number but any other status still ends in the error toast.
        if (TextUtils.isEmpty(data.phoneNumber) || !"call".equals(data.status)) {
            // runOnUiThread runs the toast on the activity's main thread, whatever thread delivers
            // this callback.
            this.owner.mActivity.runOnUiThread(new CallErrorToastRunnable(this, data));
        } else {
            AppForegroundChecker.makeCall(this.owner.mActivity, data.phoneNumber);
        }
    }
}
