/*
 * Loads the account for the withdrawal screen and enables its next-step button only once that
 * account is shown.
 */
package me.garsavio.payment.activity;

final class AlipayAccountCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    AlipayAccountCallback(final WithdrawAlipayActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            final WithdrawAlipayActivity.AlipayAccount alipayAccount;
            alipayAccount = (WithdrawAlipayActivity.AlipayAccount)result.getData();
            // The account string is kept on the activity as well as put into the text view.
            self.alipayAccount = alipayAccount.account;
            self.mAccount.setText(self.alipayAccount);
            self.nextStep.setEnabled(true);
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        // Failure, including a null result, only disables the next-step button and shows no
        // message, so the user cannot go on without an account.
        self.nextStep.setEnabled(false);
    }

    final WithdrawAlipayActivity self;
}
