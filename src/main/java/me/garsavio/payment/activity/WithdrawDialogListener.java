/*
 * Handles a button press in the recharge screen's withdraw dialog by opening the withdrawal input
 * screen with the current balance.
 */
package me.garsavio.payment.activity;

final class WithdrawDialogListener implements
        android.content.DialogInterface.OnClickListener {

    WithdrawDialogListener(final RechargeActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int which) {
        // Only a which value of 1 navigates; any other value does nothing here.
        if (which == 1) {
            me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.WithdrawInputActivity.class, "hp18", self.balance);
        }
    }

    final RechargeActivity self;
}
