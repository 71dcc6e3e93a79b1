/*
 * Fills the card-number field on the union withdrawal screen from a network load.
 */
package me.garsavio.payment.activity;

final class CardNoLoadCallback implements
        me.garsavio.model.network.NetworkOperation.OperationListener {

    CardNoLoadCallback(final WithdrawUnionActivity self) {
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            final WithdrawUnionActivity.CardNo cardNo;
            cardNo = (WithdrawUnionActivity.CardNo)result.getData();
            // Only the text is set; the next-step button is not enabled here, so it keeps the
            // state the activity gave it.
            self.number.setText(cardNo.cardNo);
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(final me.garsavio.model.network.NetworkOperation operation, final java.lang.Exception ex) {
        // A null result also lands here, disabling next step and showing the network-error toast.
        self.nextStep.setEnabled(false);
        self.showToast( me.garsavio.payment.PaymentResources.PaymentStrings.network_error);
    }

    final WithdrawUnionActivity self;
}
