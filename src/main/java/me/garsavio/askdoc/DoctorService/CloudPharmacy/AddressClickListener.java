/*
 * Handles a tap on the cart's address by passing the loaded cart detail's addressUrl to NV.o,
 * along with fixed keys and true. It does this only when the activity holds a cart detail and that
 * URL is non-empty; otherwise the tap does nothing.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class AddressClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    AddressClickListener(ShoppingCartActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.mShoppingCartDetail != null && !TextUtils.isEmpty(this.activity.mShoppingCartDetail.addressUrl)) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.activity.mShoppingCartDetail.addressUrl, "ARG_AUTO_SET_TITLE", true);
        }
    }
}
