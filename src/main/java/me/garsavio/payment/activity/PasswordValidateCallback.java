/*
 * Handles the server check of the withdrawal password: a confirmed password moves the activity on,
 * a rejected one shows the server's message, and a failed call shows the network-error toast.
 */
package me.garsavio.payment.activity;

final class PasswordValidateCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    PasswordValidateCallback(final WithdrawPasswordActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation,
            final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        final WithdrawPasswordActivity.PasswordValidate passWord;
        if (result != null && result.getData() != null) {
            passWord = (WithdrawPasswordActivity.PasswordValidate)result.getData();
            // Only the exact text "true" passes; on rejection errorMsg goes to showToast as it is,
            // with no fallback string for an empty message.
            if (passWord.success.equals("true")) {
                self.checkPassWordSucceded();
            } else {
                self.showToast(passWord.errorMsg);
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
