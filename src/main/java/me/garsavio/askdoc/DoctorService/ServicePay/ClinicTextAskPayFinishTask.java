/*
 * Runnable that closes the clinic text-ask pay activity it was built with by calling finish when
 * run.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

final class ClinicTextAskPayFinishTask implements java.lang.Runnable {
    ClinicTextAskPayFinishTask(ClinicTextAskPayActivity target) { this.activity = target; }

    public final void run() {
        this.activity.finish();
    }

    final ClinicTextAskPayActivity activity;
}
