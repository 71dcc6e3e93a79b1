/*
 * Reacts to the shared payment fragment for a mall order. It shows the queried price, and after
 * payment it toasts the outcome and, on success, opens home and then a web page for the order's
 * result.
 */
package me.garsavio.payment.activity;

final class MallPaymentCallback implements
        me.garsavio.payment.CommonPaymentFragment.PayListener {

    MallPaymentCallback(final MallPaymentActivity self) {
        this.self = self;
    }

    @Override
    public final void onQueryPaymentInfoReturn(final boolean b, final me.garsavio.payment.data.PaymentInfo paymentInfo) {
        // A null info leaves the cost view unchanged, and the boolean flag is ignored.
        if (paymentInfo != null) {
            self.mCost.setText(me.garsavio.cyutil.garsavio.PriceFormatter.formatPrice(paymentInfo.price));
        }

    }

    @Override
    public final void onQueryPaymentInfoReturnFinish(final boolean b, final me.garsavio.payment.data.PaymentInfo paymentInfo) {
    }

    @Override
    public final void onPaymentReturn(final boolean b, final me.garsavio.payment.data.OrderStatus orderStatus) {
        self.showToast(b ? "支付成功" : "支付失败");
        if (b) {
            me.garsavio.G7Annotation.Navigator.NV.o(self, "me.garsavio.GarsavioIntent.ACTION_HOME");
            // The result path is built from the activity's mId, so id 42 gives
            // "/mall/pay/result/42", passed under "z5".
            me.garsavio.G7Annotation.Navigator.NV.o(self,
                    me.garsavio.base.activity.CommonWebViewActivity40.class, "z6", "商城",
                    "z5", "/mall/pay/result/" + self.mId);
        }

    }

    final MallPaymentActivity self;
}
