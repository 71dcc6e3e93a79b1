/*
 * Forwards clicks to WithdrawUnionActivity's onNextStepPressed with the clicked view; the
 * processor argument is accepted but not kept.
 */
package me.garsavio.payment.activity;

final class WithdrawUnionNextStepListener implements
        android.view.View.OnClickListener {

    WithdrawUnionNextStepListener(final WithdrawUnionActivity$$Processor processor, final WithdrawUnionActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onNextStepPressed(view);
    }

    final WithdrawUnionActivity self;
}
