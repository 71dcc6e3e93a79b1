/*
 * Fills the account detail list from a finished network load, or shows the empty view when the
 * load returns no rows, no data or fails. A failure also raises the network-error toast.
 */
package me.garsavio.payment.activity;

final class AccountDetailLoadCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    AccountDetailLoadCallback(final AccountDetailActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        AccountDetailActivity.AccountData accountData;
        // A null result or null payload goes to the failure path, so the user sees the empty view
        // plus the network-error toast rather than a blank list.
        if (result != null && result.getData() != null) {
            accountData = (AccountDetailActivity.AccountData)result.getData();
            // An empty list only reveals the empty view; the adapter is left untouched.
            if (accountData.AccountDataList.isEmpty()) {
                self.emptyView.setVisibility(android.view.View.VISIBLE);
            } else {
                self.adapter.addAllItems(accountData.AccountDataList);
                self.adapter.notifyDataSetChanged();
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(me.garsavio.model.network.NetworkOperation operation, Exception ex) {
        self.emptyView.setVisibility(android.view.View.VISIBLE);
        self.showToast(me.garsavio.payment.PaymentResources.PaymentStrings.network_error);
    }

    final AccountDetailActivity self;
}
