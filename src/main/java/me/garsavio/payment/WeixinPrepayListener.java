/*
 * Handles the Weixin prepay reply requested by PaymentManager.fetchWeixinPrepayInfo. A good reply
 * becomes the manager's order info and goes on to createOrderSuccess. Failures report false
 * through onCreateOrderReturn, the same callback order creation uses, and show a toast.
 */
package me.garsavio.payment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.WeixinPrepayInfo;

final class WeixinPrepayListener implements NetworkOperation.OperationListener {
	final PaymentManager manager;
	final FragmentActivity activity;

	WeixinPrepayListener(PaymentManager manager, FragmentActivity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
	{
		if (this.manager.mPaymentCallback != null) {
			this.manager.mPaymentCallback.onCreateOrderReturn(false, null);
		}
		// An errorMsg from the reply arrives wrapped in an Exception, so the toast shows that
		// exception's toString, which puts the class name before the message.
		String str = this.activity.getString(R.string.default_network_error);
		if (exception != null) {
			str = exception.toString();
		}
		ToastHelper.getInstance(this.activity).showToast(str);
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
	{
		// The prepay response replaces the order info, so the order id is carried over.
		String orderId = this.manager.mOrderInfo.orderId;
		// A reply with no body takes the failure path and keeps the stored order info.
		WeixinPrepayInfo info = (WeixinPrepayInfo)result.getData();
		if (info == null) {
			operationExecutedFailed(operation, null);
			return;
		}
		this.manager.mOrderInfo = info;
		// A reply with an error message has already replaced mOrderInfo by this point, and its
		// order id is not restored.
		if (!TextUtils.isEmpty(this.manager.mOrderInfo.errorMsg)) {
			operationExecutedFailed(operation, new Exception(this.manager.mOrderInfo.errorMsg));
		}
		else
		{
			this.manager.mOrderInfo.orderId = orderId;
			this.manager.createOrderSuccess(this.activity);
		}
	}
}
