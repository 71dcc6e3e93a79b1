/*
 * Runnable that sends an AquireVipOperation472 as a blocking operation through the
 * register-confirm activity's scheduler, showing a please-wait message. A FinishOnTaskListener
 * wrapping this runnable closes that activity once the operation succeeds or fails.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.temp.vip.AquireVipOperation472;

final class AquireVipRunnable implements Runnable {

    final RegisterConfirmActivity activity;

    AquireVipRunnable(RegisterConfirmActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        FinishOnTaskListener listener = new FinishOnTaskListener(this);
        activity.getScheduler().sendBlockOperation(activity, new AquireVipOperation472(listener), activity.getString(R.string.please_wait));
    }
}
