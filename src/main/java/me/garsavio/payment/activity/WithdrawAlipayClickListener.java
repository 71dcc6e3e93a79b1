/*
 * Forwards clicks to WithdrawAlipayActivity's onNextStepClick with the clicked view; the processor
 * argument is accepted but not kept.
 */
package me.garsavio.payment.activity;

final class WithdrawAlipayClickListener implements
        android.view.View.OnClickListener {

    WithdrawAlipayClickListener(final WithdrawAlipayActivity$$Processor processor, final WithdrawAlipayActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onNextStepClick(view);
    }

    final WithdrawAlipayActivity self;
}
