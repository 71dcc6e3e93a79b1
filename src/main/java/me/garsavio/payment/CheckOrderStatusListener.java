/*
 * Handles the reply to the order status request that PaymentManager.checkOrderStatus sends, and
 * passes the server's status on to the manager's PaymentCallback. On a network failure or an empty
 * reply the callback gets "f" with no OrderStatus; otherwise it gets the reply's status string and
 * object as they are.
 */
package me.garsavio.payment;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.data.OrderStatus;

final class CheckOrderStatusListener
  implements NetworkOperation.OperationListener
{
  final PaymentManager manager;

  CheckOrderStatusListener(PaymentManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    if (this.manager.mPaymentCallback != null) {
      this.manager.mPaymentCallback.onCheckOrderStatusReturn("f", null);
    }
  }
  
  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // An empty body goes through the failure handler, so the callback sees the same "f" result as
    // a network error.
    OrderStatus orderStatus = (OrderStatus)result.getData();
    if (orderStatus == null) {
      operationExecutedFailed(operation, null);
    }
    else
    {
      if ("s".equals(orderStatus.status))
      {
        // The order_id and order_cost values come from the manager's stored mOrderInfo, so that
        // field must still hold the order this check was made for; only order_type comes from the
        // reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", this.manager.mOrderInfo.orderId);
        params.put("order_type", orderStatus.mServiceType);
        params.put("order_cost", String.valueOf(this.manager.mOrderInfo.needPay));
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DoctorSearchProfessorOrderUpdate", params);
      }
      if (this.manager.mPaymentCallback != null) {
        this.manager.mPaymentCallback.onCheckOrderStatusReturn(orderStatus.status, orderStatus);
      }
    }
  }
}
