/*
 * Handles the order-detail reply sent by PaymentManager.queryOrderInfo. It stores the reply as the
 * manager's mOrderInfo and reports it to onQueryOrderInfo; a failure or an empty reply reports
 * false with no order.
 */
package me.garsavio.payment;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.OrderInfo;

final class QueryOrderInfoListener
  implements NetworkOperation.OperationListener
{
  final PaymentManager manager;

  QueryOrderInfoListener(PaymentManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    if (this.manager.mPaymentCallback != null) {
      this.manager.mPaymentCallback.onQueryOrderInfo(false, null);
    }
  }
  
  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    this.manager.mOrderInfo = ((OrderInfo)result.getData());
    if (this.manager.mOrderInfo != null)
    {
      // The reply is stamped with the id it was requested for, so later payment or status calls
      // use that id. The reported success comes from the reply's own succ flag, not from the
      // request having worked.
      this.manager.mOrderInfo.orderId = this.manager.mOrderId;
      if (this.manager.mPaymentCallback != null) {
        this.manager.mPaymentCallback.onQueryOrderInfo(this.manager.mOrderInfo.succ, this.manager.mOrderInfo);
      }
    }
    else
    {
      operationExecutedFailed(operation, null);
    }
  }
}
