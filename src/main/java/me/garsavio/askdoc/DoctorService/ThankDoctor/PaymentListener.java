/*
 * Receives results from the shared payment fragment for the pay activity. A successful payment
 * shows a toast, sets RESULT_OK and finishes the activity; a failed one does nothing here. A
 * payment-info query fills the price view with the formatted price whenever info is non-null,
 * whatever the success flag says.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.app.Activity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

final class PaymentListener implements CommonPaymentFragment.PayListener {
    final ThankDoctorPayActivity activity;

    PaymentListener(ThankDoctorPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPaymentReturn(boolean success, OrderStatus status) {
        if(success) {
            this.activity.showToast("\u652F\u4ED8\u6210\u529F");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public final void onQueryPaymentInfoReturn(boolean success, PaymentInfo info) {
        if(info != null) {
            this.activity.mPriceView.setText(PriceFormatter.formatPrice1(info.price));
        }
    }

    @Override
    public final void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo info) {
    }
}
