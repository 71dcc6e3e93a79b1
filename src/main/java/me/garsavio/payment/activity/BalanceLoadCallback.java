/*
 * Shows the account balance on the recharge screen once it is loaded and hides the loading
 * fragment, or turns that fragment into a retry error state on failure.
 */
package me.garsavio.payment.activity;

final class BalanceLoadCallback extends
        me.garsavio.model.network.NetworkOperationListener {

    BalanceLoadCallback(final RechargeActivity self, final android.content.Context context) {
        super(context);
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        self.getLoadingFragment().hide();
        // The payload is cast to Double and kept on the activity; the "%.2f" format shows, for
        // example, 12.5 as 12.50.
        self.balance = (Double)result.getData();
        self.mBalanceView.setText(String.format("%.2f", new Object[]{self.balance}));
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        // The inherited handler runs first, then the error state replaces the loading view.
        super.operationExecutedFailed(operation, ex);
        self.getLoadingFragment().showError(self.getString( me.garsavio.payment.PaymentResources.PaymentStrings.listview_load_data_failed_and_retry),  me.garsavio.payment.PaymentResources.DrawableRes2.icon_load_error);
    }

    final RechargeActivity self;
}
