/*
 * Runs the nine-second countdown on the triage fragment, showing the remaining seconds and
 * confirming the clinic automatically at the end unless the fragment is paused.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.CountDownTimer;

final class TriageCountdownTimer extends CountDownTimer {
    final TriageModifyFragment fragment;

    TriageCountdownTimer(TriageModifyFragment fragment) {
        // 9000 ms in total with a tick every 1000 ms.
        super(9000L, 1000L);
        this.fragment = fragment;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates: 8500 ms left is shown as "8".
        this.fragment.mSecondView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.mSecondView.setText("0");
        // While paused, nothing is dismissed or sent, so the confirm depends on the fragment
        // acting later; dismissAllowingStateLoss avoids failing if state is already saved.
        if (!this.fragment.isOnPause) {
            this.fragment.dismissAllowingStateLoss();
            this.fragment.sendConfirmClinicRequest();
        }
    }
}
