/*
 * Forwards clicks to the recharge screen's onWithdrawBtnClick with the clicked view; the processor
 * argument is not stored.
 */
package me.garsavio.payment.activity;

final class WithdrawBtnClickListener implements
        android.view.View.OnClickListener {

    WithdrawBtnClickListener(final RechargeActivity$$Processor processor, final RechargeActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onWithdrawBtnClick(view);
    }

    final RechargeActivity self;
}
