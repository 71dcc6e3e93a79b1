/*
 * Receives the created order for a video service and passes its order id to the activity's balance
 * payment, so payment only starts once an order exists.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.payment.data.OrderInfo;

final class OrderCreateCallback extends NetworkOperationListener {
    final VideoServicePayActivity activity;

    OrderCreateCallback(VideoServicePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The activity's field is set before the null check, so a missing order also clears any
        // earlier mOrderInfo.
        this.activity.mOrderInfo = (OrderInfo) result.getData();
        if (this.activity.mOrderInfo != null) {
            this.activity.payByBalance(this.activity.mOrderInfo.orderId);
        } else {
            // Without an order, the dialog closes and the inherited failure handling runs with no
            // exception.
            this.activity.directDialog(false);
            operationExecutedFailed(op, null);
        }
    }
}
