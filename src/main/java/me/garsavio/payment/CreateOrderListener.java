/*
 * Receives the reply to the create-order request and decides how payment goes on. A failure or a
 * reply with an error message reports false to the callback and shows a toast. A good reply stays
 * stored as the manager's mOrderInfo. On the "weixin" channel a prepay request is sent next; on
 * any other channel the order is reported as created.
 */
package me.garsavio.payment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.data.OrderInfo;

final class CreateOrderListener
  implements NetworkOperation.OperationListener
{
  final PaymentManager manager;
  final FragmentActivity activity;
  final String channel;

  CreateOrderListener(PaymentManager manager, FragmentActivity activity, String channel)
  {
    this.manager = manager;
    this.activity = activity;
    this.channel = channel;
  }
  
  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    if (this.manager.mPaymentCallback != null) {
      this.manager.mPaymentCallback.onCreateOrderReturn(false, null);
    }
    // When an exception is given, its toString text replaces the generic network error string. A
    // null exception, as passed for an empty reply, keeps the string resource.
    String str = this.activity.getString(R.string.default_network_error);
    if (exception != null) {
      str = exception.toString();
    }
    ToastHelper.getInstance(this.activity).showToast(str);
  }
  
  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // The reply is stored before any check, so the manager's mOrderInfo is overwritten even when
    // the reply is null or carries an error.
    this.manager.mOrderInfo = ((OrderInfo)result.getData());
    if (this.manager.mOrderInfo == null) {
      operationExecutedFailed(operation, null);
    }
    else if (!TextUtils.isEmpty(this.manager.mOrderInfo.errorMsg))
    {
      ToastHelper.getInstance(this.activity).showToast(this.manager.mOrderInfo.errorMsg);
      if (this.manager.mPaymentCallback != null) {
        this.manager.mPaymentCallback.onCreateOrderReturn(false, null);
      }
    }
    else
    {
      // The channel is the platform string taken in createOrder. Only an exact "weixin" match
      // needs the extra prepay round trip, which ends in createOrderSuccess through
      // WeixinPrepayListener.
      if (this.channel.equals("weixin")) {
        this.manager.fetchWeixinPrepayInfo(this.activity);
      } else {
        this.manager.createOrderSuccess(this.activity);
      }
      EventLogger.getInstance(this.activity).addEvent("DoctorSearchProfessorOrderCreate");
    }
  }
}
