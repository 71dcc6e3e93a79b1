/*
 * Handles the server reply to a withdrawal request from WithdrawAlipayActivity, reading it as
 * WithdrawUnionActivity's ResponseMsg. On success it opens three screens in turn and closes the
 * current one; on a refused request or a network failure it shows a toast.
 */
package me.garsavio.payment.activity;

import android.text.TextUtils;

final class AlipayWithdrawCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    AlipayWithdrawCallback(final WithdrawAlipayActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        me.garsavio.payment.activity.WithdrawUnionActivity.ResponseMsg respMsg;
        if (result != null && result.getData() != null) {
            respMsg = (WithdrawUnionActivity.ResponseMsg)result.getData();
            // The success flag is text, so only the exact string "true" counts; "TRUE" or "1" fall
            // through to the error toast.
            if (respMsg.success.equals("true")) {
                // The user center, the recharge screen and the progress screen for the new record
                // are started in this order before this screen finishes.
                me.garsavio.G7Annotation.Navigator.NV.o(self, "me.garsavio.GarsavioIntent.ACTION_USERCENTER");
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.RechargeActivity.class);
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.WithdrawProgressActivity.class, "withdraw_record", respMsg.recordId);
                self.finish();
            } else {
                // A null or empty server message falls back to the generic request-failed string.
                self.showToast(TextUtils.isEmpty(respMsg.errorMsg) ? self
                        .getString( me.garsavio.payment.PaymentResources.PaymentStrings.balance_withdraw_request_failed) : respMsg.errorMsg);
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        self.showToast( me.garsavio.payment.PaymentResources.PaymentStrings.network_error);
    }

    final WithdrawAlipayActivity self;
}
