/*
 * Forwards clicks to the recharge screen's onRechargeTvClick with the clicked view; the processor
 * argument is not stored.
 */
package me.garsavio.payment.activity;

final class RechargeTvClickListener implements
        android.view.View.OnClickListener {

    RechargeTvClickListener(final RechargeActivity$$Processor processor, final RechargeActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onRechargeTvClick(view);
    }

    final RechargeActivity self;
}
