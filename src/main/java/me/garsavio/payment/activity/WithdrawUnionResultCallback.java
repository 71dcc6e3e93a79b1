/*
 * Handles the server reply to a union withdrawal request. Success opens the user center, the
 * recharge screen and the progress screen for the new record, then finishes the screen. A refusal
 * shows the server message or a default, and a network failure shows the network-error toast.
 */
package me.garsavio.payment.activity;

final class WithdrawUnionResultCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    WithdrawUnionResultCallback(final WithdrawUnionActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        me.garsavio.payment.activity.WithdrawUnionActivity.ResponseMsg respMsg;
        if (result != null && result.getData() != null) {
            respMsg = (WithdrawUnionActivity.ResponseMsg)result.getData();
            // The literal comes first, so a null success field counts as failure instead of
            // throwing.
            if ("true".equals(respMsg.success)) {
                me.garsavio.G7Annotation.Navigator.NV.o(self, "me.garsavio.GarsavioIntent.ACTION_USERCENTER");
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.RechargeActivity.class);
                // StringBuilder turns the record id into text, so a null id becomes "null".
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.WithdrawProgressActivity.class, "withdraw_record", new StringBuilder().append(respMsg.recordId).toString());
                self.finish();
            } else {
                self.showToast(android.text.TextUtils.isEmpty(respMsg.errorMsg) ? self
                        .getString( me.garsavio.payment.PaymentResources.PaymentStrings.balance_withdraw_request_failed) : respMsg.errorMsg);
            }
        } else {
            // A null result or payload is treated as a network failure.
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        self.showToast( me.garsavio.payment.PaymentResources.PaymentStrings.network_error);
    }

    final WithdrawUnionActivity self;
}
