/*
 * Shows a toast for a failed call-doctor request. It uses the result's errMsg when that is
 * non-empty, and a fixed fallback message otherwise. CallOnlineDocCallback posts it to the
 * activity's UI thread.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.CallOnlineDocResult;

final class CallErrorToastRunnable implements Runnable {
    final CallOnlineDocResult result;
    final CallOnlineDocCallback owner;

    CallErrorToastRunnable(CallOnlineDocCallback owner, CallOnlineDocResult callOnlineDocResult) {
        this.owner = owner;
        this.result = callOnlineDocResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastHelper.getInstance(owner.context).showToast(!TextUtils.isEmpty(result.errMsg) ? result.errMsg : "医生不在线，可与医生文字沟通合适的通话时间");
    }
}
