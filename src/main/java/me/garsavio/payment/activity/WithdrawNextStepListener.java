/*
 * Forwards clicks to WithdrawInputActivity's nextStepClick with the clicked view; the processor
 * argument is accepted but not kept.
 */
package me.garsavio.payment.activity;

final class WithdrawNextStepListener implements
        android.view.View.OnClickListener {

    WithdrawNextStepListener(final WithdrawInputActivity$$Processor processor, final WithdrawInputActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.nextStepClick(view);
    }

    final WithdrawInputActivity self;
}
