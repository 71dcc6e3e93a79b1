/*
 * Forwards clicks to WithdrawPasswordActivity's onConfirmClick with the clicked view; the
 * processor argument is accepted but not kept.
 */
package me.garsavio.payment.activity;

final class WithdrawConfirmClickListener implements
        android.view.View.OnClickListener {

    WithdrawConfirmClickListener(final WithdrawPasswordActivity$$Processor processor, final WithdrawPasswordActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onConfirmClick(view);
    }

    final WithdrawPasswordActivity self;
}
