/*
 * Toggles every cart item's selection when select-all is tapped. When no load is running, it first
 * redraws the list from the checkbox state, then sends an UpdateMedicineCountModel request with
 * "1" for checked or "2" for unchecked. It marks isLoadingData until SelectAllResultCallback
 * answers. While a load is running it refuses with a toast and puts the checkbox back.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

final class SelectAllClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    SelectAllClickListener(ShoppingCartActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.point("select_all");
        if (!this.activity.isLoadingData) {
            // The list is updated before the server replies; the result callback reverts it if the
            // request fails.
            this.activity.refreshGoodsListView(this.activity.getUpdateDetail(this.activity.mShoppingCartDetail, this.activity.mSelectButton.isChecked()));
            String medicineCheck = this.activity.mSelectButton.isChecked() ? "1" : "2";
            this.activity.mCountModel = new UpdateMedicineCountModel(medicineCheck, null);
            this.activity.mCountModel.setOnModelStatusChangedListener(new SelectAllResultCallback(this));
            this.activity.mCountModel.loadData();
            // Set after the request starts; only the result callback clears it, so further taps
            // are refused until then.
            this.activity.isLoadingData = true;
            return;
        }
        this.activity.showToast(AppResourceIds.string.loading_can_not_operating);
        // Inverting the checked state undoes the toggle this tap has just made.
        this.activity.mSelectButton.setChecked(this.activity.mSelectButton.isChecked() ? false : true);
    }
}
