/*
 * Opens the withdrawal-progress screen when a row of the account detail list is tapped, but only
 * for entries whose type is "withdraw" in any letter case; taps on other rows do nothing.
 */
package me.garsavio.payment.activity;

final class AccountDetailItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    AccountDetailItemClickListener(final AccountDetailActivity self) {
        activity = self;
    }

    @Override
    public final void onItemClick(final android.widget.AdapterView<?> parent, final android.view.View view, final int pos, final long id) {
        // The adapter item at the tapped position is read and cast twice; its mRelateInfo id is
        // passed under "withdraw_record".
        if (((me.garsavio.payment.data.AccountDetail)activity.adapter.getItem(pos)).type.equalsIgnoreCase("withdraw")) {
            me.garsavio.G7Annotation.Navigator.NV.o(activity, me.garsavio.payment.activity.WithdrawProgressActivity.class, "withdraw_record",
                    ((me.garsavio.payment.data.AccountDetail)activity.adapter.getItem(pos)).mRelateInfo.id);
        }
    }

    final AccountDetailActivity activity;
}
