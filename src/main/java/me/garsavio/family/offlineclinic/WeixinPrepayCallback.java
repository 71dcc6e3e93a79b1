/*
 * Finishes WeChat prepay setup for the current order. It copies the order's id, amount due and
 * error message into the prepay info, makes that the activity's current order and starts a
 * WeixinPayment. A failed request shows the exception text, or the default network error when
 * there is no exception.
 */
package me.garsavio.family.offlineclinic;

import android.support.v4.app.FragmentActivity;

import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.channel.WeixinPayment;
import me.garsavio.payment.data.WeixinPrepayInfo;

final class WeixinPrepayCallback implements NetworkOperation.OperationListener {

    final ClinicServicePayActivity payActivity;
    final FragmentActivity activity;

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        String orderId = this.payActivity.mOrder.orderId;
        WeixinPrepayInfo prepayInfo = (WeixinPrepayInfo) result.getData();
        // The fields are copied from mOrder before it is replaced, since the prepay info from the
        // server does not bring them; mOrder must be non-null here.
        prepayInfo.orderId = this.payActivity.mOrder.orderId;
        prepayInfo.needPay = this.payActivity.mOrder.needPay;
        prepayInfo.errorMsg = this.payActivity.mOrder.errorMsg;
        // The prepay info is an OrderInfo, so it can take the order's place and carry the WeChat
        // data into startPayment.
        this.payActivity.mOrder = prepayInfo;
        this.payActivity.startPayment(new WeixinPayment());
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        String errorMsg = this.activity.getString(R.string.default_network_error);
        // A null exception keeps the default message, and otherwise the exception's toString text
        // is shown.
        if (exception != null) {
            errorMsg = exception.toString();
        }
        this.payActivity.showToast(errorMsg);
    }

    WeixinPrepayCallback(ClinicServicePayActivity payActivity, FragmentActivity fragmentActivity) {
        this.payActivity = payActivity;
        this.activity = fragmentActivity;
    }
}
