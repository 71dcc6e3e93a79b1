/*
 * After the withdrawal password step, reads which platform the user last paid with and opens the
 * matching withdrawal screen, passing the amount along.
 */
package me.garsavio.payment.activity;

final class WithdrawPasswordResultCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    WithdrawPasswordResultCallback(final WithdrawPasswordActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            // The result and the platform are stored on the activity before routing, so they
            // outlive this callback.
            self.mResult = (WithdrawPasswordActivity.Result)result.getData();
            self.mLastPayPlatform = self.mResult.platform;
            // "weixin" and "unionpay" share WithdrawUnionActivity, which also gets the platform
            // under "hp17"; "alipay" opens WithdrawAlipayActivity; any other value, including
            // null, opens nothing.
            if ("weixin".equalsIgnoreCase(self.mLastPayPlatform) || "unionpay".equalsIgnoreCase(self.mLastPayPlatform)) {
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.WithdrawUnionActivity.class, "hp18", self.amount, "hp17", self.mLastPayPlatform);
            } else if ("alipay".equalsIgnoreCase(self.mLastPayPlatform)) {
                me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.WithdrawAlipayActivity.class, "hp18", self.amount);
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        self.showToast( me.garsavio.payment.PaymentResources.PaymentStrings.network_error);
    }

    final WithdrawPasswordActivity self;
}
