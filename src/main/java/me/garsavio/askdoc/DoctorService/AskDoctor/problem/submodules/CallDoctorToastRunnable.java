/*
 * Shows, on the thread that runs it, a toast with the call reply's error message.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.CallOnlineDocResult;

final class CallDoctorToastRunnable implements Runnable {
    final CallDoctorOperationListener owner;
    final CallOnlineDocResult result;

    CallDoctorToastRunnable(CallDoctorOperationListener listener, CallOnlineDocResult data) {
        this.owner = listener;
        this.result = data;
    }

    @Override
    public final void run() {
        // TextUtils.isEmpty covers both null and "", so either case shows the fixed fallback text
        // instead of errMsg.
        ToastHelper.getInstance(owner.context).showToast(
                !TextUtils.isEmpty(result.errMsg) ? result.errMsg : "医生不在线，可与医生文字沟通合适的通话时间");
    }
}
