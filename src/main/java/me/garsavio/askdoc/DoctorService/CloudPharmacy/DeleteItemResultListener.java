/*
 * Reacts to the delete request's model status for one cart row. A loaded result with errotCode 0
 * removes the row through the parent holder and refreshes the bottom price area. Any other loaded
 * result toasts the server message, or a generic failure text when that message is empty. Both
 * loaded and error statuses clear the activity's isLoadingData flag.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;

final class DeleteItemResultListener implements DataModel.ModelStatusListener {
    final ShoppingCartActivity activity;
    final ShoppingCartGoodsDetail goodsDetail;
    final ShoppingCartItemMedicineHolder holder;

    DeleteItemResultListener(ShoppingCartItemMedicineHolder holder, ShoppingCartActivity activity, ShoppingCartGoodsDetail goodsDetail) {
        this.holder = holder;
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel model, int status, Exception e) {
        if (status == DataModel.STATUS_LOADED) {
            DeleteShoppingCartItemDetail data = (DeleteShoppingCartItemDetail) model.getData();
            // Only an errotCode of exactly 0 counts as success.
            if (data.errotCode == 0) {
                // The row is removed only when a parent holder is attached, but the price area
                // refreshes either way.
                if (this.holder.mParentHolder != null) {
                    this.holder.mParentHolder.deleteItem(this.activity, this.goodsDetail);
                }
                this.activity.refreshBottomLayout(data.priceInfo);
            } else if (!TextUtils.isEmpty(data.errorMsg)) {
                ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(data.errorMsg);
            } else {
                ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(AppResourceIds.StringIds.loading_failed);
            }
            this.activity.isLoadingData = false;
        } else if (status == DataModel.STATUS_ERROR) {
            ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(AppResourceIds.StringIds.loading_failed);
            this.activity.isLoadingData = false;
        }
    }
}
