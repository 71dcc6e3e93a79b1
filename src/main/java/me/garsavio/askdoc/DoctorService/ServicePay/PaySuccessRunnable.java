/*
 * Runs after a successful payment: it shows a success toast and sets RESULT_OK on the activity
 * without finishing it, so the caller sees success once the activity closes.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.app.Activity;

final class PaySuccessRunnable implements Runnable {
    final DoctorServicePayActivity activity;

    PaySuccessRunnable(DoctorServicePayActivity doctorServicePayActivity) {
        this.activity = doctorServicePayActivity;
    }

    @Override
    public final void run() {
        this.activity.showToast("支付成功！");
        this.activity.setResult(Activity.RESULT_OK);
    }
}
