/*
 * Polls the payment state of a phone-pay order and settles the checking dialog. A paid order shows
 * a success dialog with the amount, an unsettled one starts another check for the same order id,
 * and a refused one shows a toast. Each follow-up check goes through the activity's
 * checkPayResult.
 */
package me.garsavio.payment.activity;

import me.garsavio.model.network.weboperations.CheckPhonePayOperation;

final class CheckPayResultCallback extends
        me.garsavio.model.network.NetworkOperationListener {

    CheckPayResultCallback(final RechargePhonePayActivity self, final android.content.Context context, final java.lang.String orderId) {
        super(context);
        this.self = self;
        this.orderId = orderId;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult operationResult) {
        final CheckPhonePayOperation.CheckPhonePayResult checkResult;
        PhonePaySuccessDialog successDialog;
        checkResult = (CheckPhonePayOperation.CheckPhonePayResult)operationResult.getData();
        // The checking dialog is dismissed once the result is settled. Closing the success dialog then
        // finishes the activity.
        if (checkResult.success) {
            self.dismissDialog("DIALOG_CHECKING");
            successDialog = new PhonePaySuccessDialog();
            successDialog.setTitle(self.getString(me.garsavio.payment.PaymentResources.PaymentStrings.recharge_success));
            // mAmount is read when the check returns, so the message shows whatever amount the
            // activity holds at that moment.
            successDialog.setMessage(String.format(self.getString(
                    me.garsavio.payment.PaymentResources.PaymentStrings.recharge_phonepay_success), new Object[] {self.mAmount}));
            // The dialog is shown with an empty tag, so it cannot be looked up by tag later.
            successDialog.show(self.getSupportFragmentManager(), "");
        } else if (checkResult.hint == 0) {
            // not settled yet, check again
            self.checkPayResult(orderId);
        } else {
            // Any nonzero hint ends polling: the server message is shown if present, otherwise the
            // generic recharge-failed text.
            self.dismissDialog("DIALOG_CHECKING");
            self.showToast(android.text.TextUtils.isEmpty(checkResult.errorMsg)
                    ? self.getString(me.garsavio.payment.PaymentResources.PaymentStrings.recharge_failed) : checkResult.errorMsg);
        }
    }

    /**
     * A failed check closes the checking dialog; the inherited handler shows the error.
     */
    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception exception) {
        self.dismissDialog("DIALOG_CHECKING");
        super.operationExecutedFailed(operation, exception);
    }

    final RechargePhonePayActivity self;
    /**
     * The same order id is passed to every repeated check.
     */
    final java.lang.String orderId;
}
