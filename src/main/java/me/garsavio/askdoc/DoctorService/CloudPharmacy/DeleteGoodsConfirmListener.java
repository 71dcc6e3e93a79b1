/*
 * Handles a press on the delete confirmation dialog. When the button index is 1, it records a
 * "delete" event and asks the row holder to delete the goods.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.DialogInterface;

final class DeleteGoodsConfirmListener implements DialogInterface.OnClickListener {
    final DeleteGoodsClickListener clickListener;

    DeleteGoodsConfirmListener(DeleteGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Any other index leaves the cart untouched.
        if (which == 1) {
            this.clickListener.holder.point(this.clickListener.context, "delete");
            this.clickListener.holder.deleteGoods(this.clickListener.goodsDetail, this.clickListener.activity);
        }
    }
}
