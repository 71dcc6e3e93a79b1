/*
 * Forwards taps to the phone-pay activity's onRechargeClicked; the processor argument is accepted
 * but not kept.
 */
package me.garsavio.payment.activity;

final class PhoneRechargeClickListener implements
        android.view.View.OnClickListener {

    PhoneRechargeClickListener(final RechargePhonePayActivity$$Processor processor, final RechargePhonePayActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View view) {
        self.onRechargeClicked(view);
    }

    final RechargePhonePayActivity self;
}
