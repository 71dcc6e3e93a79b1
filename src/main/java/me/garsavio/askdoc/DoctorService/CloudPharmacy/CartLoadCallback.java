/*
 * Applies the cart load result to ShoppingCartActivity. A loaded model with data becomes
 * mShoppingCartDetail; the loading view is then hidden and the screen redrawn. An error shows a
 * message in the loading view instead.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;

final class CartLoadCallback implements DataModel.ModelStatusListener {
    final ShoppingCartActivity activity;

    CartLoadCallback(ShoppingCartActivity a) {
        this.activity = a;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // A loaded status with null data, or any other status, leaves isLoadingData set and the
        // loading view as it was.
        if (status == DataModel.STATUS_LOADED && model.getData() != null) {
            this.activity.isLoadingData = false;
            this.activity.getLoadingFragment().hide();
            this.activity.mShoppingCartDetail = (ShoppingCartDetail) model.getData();
            this.activity.refreshView();
        } else if (status == DataModel.STATUS_ERROR) {
            this.activity.isLoadingData = false;
            // A null exception falls back to the generic load-failed-and-retry text, shown with
            // the error icon.
            this.activity.getLoadingFragment().showError(exception != null ? exception.toString() : this.activity.getString(AppResourceIds.string.listview_load_data_failed_and_retry), AppResourceIds.drawable.icon_load_error);
        }
    }
}
