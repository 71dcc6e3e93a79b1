/*
 * Picks the next withdrawal step from a phone-user check: users without a bound phone go to phone
 * binding, and all others go to password entry.
 */
package me.garsavio.payment.activity;

import me.garsavio.payment.operations.CheckPhoneUserOperation;

final class CheckPhoneUserCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    CheckPhoneUserCallback(final WithdrawInputActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        final CheckPhoneUserOperation.IsPhoneUser isPhoneUser;
        if (result != null && result.getData() != null) {
            isPhoneUser = (CheckPhoneUserOperation.IsPhoneUser)result.getData();
            // A present payload always leads to exactly one of the two steps.
            if (!isPhoneUser.isPhoneUser) {
                self.toBindPhone();
            } else {
                self.toInputPassword();
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        // A null result or payload also ends here, and it uses the default_network_error string
        // rather than the network_error string that the other withdrawal callbacks use.
        self.showToast( me.garsavio.payment.PaymentResources.PaymentStrings.default_network_error);
    }

    final WithdrawInputActivity self;
}
