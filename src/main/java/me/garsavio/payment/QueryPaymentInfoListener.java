/*
 * Handles the payment-info reply from PaymentManager.queryPaymentInfo. It stores the reply on the
 * manager and reports it to onQueryPaymentInfoReturn; on failure it reports false and shows a
 * toast.
 */
package me.garsavio.payment;

import android.support.v4.app.FragmentActivity;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.PaymentInfo;

final class QueryPaymentInfoListener implements NetworkOperation.OperationListener {
	final PaymentManager manager;
	final FragmentActivity activity;

	QueryPaymentInfoListener(PaymentManager manager, FragmentActivity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
	{
		if (this.manager.mPaymentCallback != null) {
			this.manager.mPaymentCallback.onQueryPaymentInfoReturn(false, null);
		}
		// When an exception is given, its toString text replaces the generic network error string.
		String str = this.activity.getString(R.string.default_network_error);
		if (exception != null) {
			str = exception.toString();
		}
		ToastHelper.getInstance(this.activity).showToast(str);
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
	{
		// Unlike the other listeners, an empty reply does not go to the failure handler: the null
		// is stored, no toast shows, and the callback gets false with a null PaymentInfo. A
		// non-null reply reports its own success flag.
		this.manager.mPaymentInfo = ((PaymentInfo)result.getData());
		if (this.manager.mPaymentCallback != null)
		{
			boolean bool = false;
			if (this.manager.mPaymentInfo != null) {
				bool = this.manager.mPaymentInfo.success;
			}
			this.manager.mPaymentCallback.onQueryPaymentInfoReturn(bool, this.manager.mPaymentInfo);
		}
	}
}
