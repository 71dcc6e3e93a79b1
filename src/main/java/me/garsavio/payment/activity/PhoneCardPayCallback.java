/*
 * Handles the reply to a phone-card recharge request. Success starts a payment-result check
 * through the activity, a refusal opens an alert dialog titled with the recharge-failed text, and
 * a network failure shows a toast. The amount given at construction is the value the success path
 * passes to checkPayResult.
 */
package me.garsavio.payment.activity;

import android.text.TextUtils;

import me.garsavio.model.network.weboperations.PhoneCardRechargeOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PhoneCardPayCallback extends
        me.garsavio.model.network.NetworkOperationListener {

    PhoneCardPayCallback(final RechargePhonePayActivity self, final android.content.Context context, final java.lang.String amount) {
        super(context);
        this.self = self;
        this.amount = amount;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult operationResult) {
        final PhoneCardRechargeOperation.PhoneCardRechargeResult rechargeResult;
        CYAlertDialogFragment phoneRechargeDialog;
        rechargeResult = (PhoneCardRechargeOperation.PhoneCardRechargeResult)operationResult.getData();
        if (rechargeResult.success) {
            self.checkPayResult(amount);
        } else {
            // Both branches build the same dialog; a non-empty server message adds a body, while
            // an empty one leaves the dialog with only a title.
            if (TextUtils.isEmpty(rechargeResult.errorMsg)) {
                phoneRechargeDialog = new CYAlertDialogFragment();
                phoneRechargeDialog.setTitle(self.getString(me.garsavio.payment.PaymentResources.PaymentStrings.recharge_failed));
                phoneRechargeDialog.show(self.getSupportFragmentManager(), "");
            } else {
                phoneRechargeDialog = new CYAlertDialogFragment();
                phoneRechargeDialog.setTitle(self.getString(me.garsavio.payment.PaymentResources.PaymentStrings.recharge_failed));
                phoneRechargeDialog.setMessage(rechargeResult.errorMsg);
                phoneRechargeDialog.show(self.getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        // Failures are handled here alone, without calling the inherited handler: a null exception
        // gives a fixed message, and otherwise the exception's toString text is shown, which
        // includes its class name.
        if (ex == null) {
            self.showToast("充值失败");
        } else {
            self.showToast(ex.toString());
        }
    }

    final java.lang.String amount;
    final RechargePhonePayActivity self;
}
