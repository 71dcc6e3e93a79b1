/*
 * Opens the account detail screen from the recharge screen's action bar, first hiding the bill
 * red-dot marker so it no longer shows after the visit.
 */
package me.garsavio.payment.activity;

final class BillDetailClickListener implements
        android.view.View.OnClickListener {

    BillDetailClickListener(final RechargeActivity self) {
        this.self = self;
    }

    @Override
    public final void onClick(final android.view.View v) {
        final android.view.ViewGroup viewGroup = (android.view.ViewGroup)self.getCYSupportActionBar().getView();
        // INVISIBLE keeps the dot's space in the action bar layout.
        viewGroup.findViewById( me.garsavio.payment.PaymentResources.PaymentIds.bill_red_dot).setVisibility(android.view.View.INVISIBLE);
        me.garsavio.G7Annotation.Navigator.NV.o(self, me.garsavio.payment.activity.AccountDetailActivity.class);
    }

    final RechargeActivity self;
}
