/*
 * Confirms the suggested clinic: it stops the countdown, closes the fragment, logs an analytics
 * event and sends the confirm request.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class TriageConfirmClickListener implements View.OnClickListener {
    final TriageModifyFragment fragment;

    TriageConfirmClickListener(TriageModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The timer is cancelled first so its onFinish cannot send a second confirm request.
        this.fragment.mTimer.cancel();
        this.fragment.dismiss();
        EventLogger.getInstance(this.fragment.mActivity).addEvent("QuickAskWaitAskConfirmClinic");
        this.fragment.sendConfirmClinicRequest();
    }
}
