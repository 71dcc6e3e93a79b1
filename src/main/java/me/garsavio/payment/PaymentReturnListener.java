/*
 * Relays a PaymentMethod payment result to the manager's callback. After that it shows a failure
 * toast, or, when mAutoFinishOrder is set, asks the server for the order's status.
 */
package me.garsavio.payment;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.payment.channel.PaymentMethod;

final class PaymentReturnListener implements PaymentMethod.PaymentResultListener {
	final PaymentManager manager;
	final FragmentActivity activity;

	PaymentReturnListener(PaymentManager manager, FragmentActivity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void onPaymentReturn(boolean isSuccess)
	{
		if (this.manager.mPaymentCallback != null) {
			this.manager.mPaymentCallback.onPaymentReturn(isSuccess);
		}
		if (!isSuccess) {
			ToastHelper.getInstance(this.activity).showToast("订单支付失败");
		} else if (this.manager.mAutoFinishOrder) {
			this.manager.checkOrderStatus(this.activity);
		}
	}
}
