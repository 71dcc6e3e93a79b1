/*
 * Click handler for a cart row's delete control. It builds a confirmation dialog with a delete
 * button and a cancel button, then hands the choice to DeleteGoodsConfirmListener. That listener
 * reads this one's holder, context, goods and activity fields.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DeleteGoodsClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;
    final Context context;
    final ShoppingCartGoodsDetail goodsDetail;
    final ShoppingCartItemMedicineHolder holder;

    DeleteGoodsClickListener(ShoppingCartItemMedicineHolder holder, Context context, ShoppingCartGoodsDetail goodsDetail, ShoppingCartActivity activity) {
        this.holder = holder;
        this.context = context;
        this.goodsDetail = goodsDetail;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CYAlertDialogFragment dialogFragment = new CYAlertDialogFragment();
        dialogFragment.setMessage(this.context.getString(AppResourceIds.StringIds.shoppint_cart_item_delete_title)).setButtons(this.context.getString(AppResourceIds.StringIds.shoppint_cart_item_delete), this.context.getString(AppResourceIds.StringIds.cancel)).setOnButtonClickListener(new DeleteGoodsConfirmListener(this));
        // Without an activity there is no fragment manager, so the dialog is built but never
        // shown.
        if (this.activity != null) {
            dialogFragment.show(this.activity.getSupportFragmentManager(), "");
        }
    }
}
