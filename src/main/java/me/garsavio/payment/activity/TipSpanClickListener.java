/*
 * Opens a customer choice dialog tagged "customerfragment" when a link span in the recharge
 * screen's tip text is clicked; the url and name are ignored.
 */
package me.garsavio.payment.activity;

import me.garsavio.base.fragment.CustomerChoiceFragment;

final class TipSpanClickListener implements
        me.garsavio.cyutil.garsavio.UrlSpan.UrlClickListener {

    TipSpanClickListener(final RechargeActivity self) {
        this.self = self;
    }

    @Override
    public final void onClickUrl(final java.lang.String url, final java.lang.String name) {
        self.showDialog(new CustomerChoiceFragment(), "customerfragment");
    }

    final RechargeActivity self;
}
