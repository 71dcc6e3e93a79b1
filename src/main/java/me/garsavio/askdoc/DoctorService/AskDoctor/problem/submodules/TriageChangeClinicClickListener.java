/*
 * Starts a clinic change from the triage fragment when the device has a network connection. It
 * logs an analytics event, sends a "change_start" request and stops the fragment's countdown.
 * Without a network it shows a toast and leaves the timer running.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;

final class TriageChangeClinicClickListener implements View.OnClickListener {
    final TriageModifyFragment fragment;

    TriageChangeClinicClickListener(TriageModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (NetworkUtils.getNetworkState(this.fragment.mActivity.getApplicationContext())) {
            EventLogger.getInstance(this.fragment.mActivity).addEvent("QuickAskWaitAskReChooseClinic");
            this.fragment.sendChangeClinicRequest("change_start", "-1");
            // Cancelling the timer keeps it from confirming the current clinic automatically while
            // the change is in progress.
            this.fragment.mTimer.cancel();
            return;
        }
        ToastHelper.getInstance(v.getContext()).showToast("由于网络等原因您的修改科室请求未发送成功");
    }
}
