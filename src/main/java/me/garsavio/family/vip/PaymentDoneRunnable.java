/*
 * Runnable that finishes the VipPayActivity it was built with when run.
 */
package me.garsavio.family.vip;

final class PaymentDoneRunnable implements Runnable {
    final VipPayActivity activity;

    PaymentDoneRunnable(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
