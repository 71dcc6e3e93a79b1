/*
 * Applies the payment options from the server to the pay screen. It stores them, refreshes the
 * price, sets up the balance and WeChat options, and then preselects one method. A failed request
 * shows the exception text, or the default network error when there is no exception.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.PaymentInfo;

final class PaymentInfoCallback implements NetworkOperation.OperationListener {

    final ClinicServicePayActivity payActivity;

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.payActivity.mPaymentInfo = (PaymentInfo) result.getData();
        this.payActivity.refreshPrice();
        this.payActivity.mFragment.showBalancePay(this.payActivity.mPaymentInfo.paidByBalance);
        // Missing WeChat data hides the WeChat option even when the WeChat app is installed.
        if (this.payActivity.mPaymentInfo.payPlatforms.weixinPay == null) {
            this.payActivity.mFragment.showWeinxinPay(false);
        }
        // Preselection goes in this order: balance when it can cover the payment, else WeChat when
        // the server offers it and the app is installed, else Alipay.
        if (this.payActivity.mPaymentInfo.paidByBalance) {
            this.payActivity.mFragment.checkBalance(true);
        } else if (this.payActivity.mPaymentInfo.payPlatforms.weixinPay != null && this.payActivity.isWxInstall) {
            this.payActivity.mFragment.setWeinxinPay(true);
        } else {
            this.payActivity.mFragment.showAlipay(true, true);
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        String errorMsg = this.payActivity.getString(R.string.default_network_error);
        // A null exception keeps the default network-error string, and otherwise the exception's
        // toString text is shown.
        if (exception != null) {
            errorMsg = exception.toString();
        }
        this.payActivity.showToast(errorMsg);
    }

    PaymentInfoCallback(ClinicServicePayActivity activity) {
        this.payActivity = activity;
    }
}
