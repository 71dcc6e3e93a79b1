/*
 * Settles a select-all request started by SelectAllClickListener. On a "success" reply it applies
 * the checkbox state to every goods item, redraws the list and updates the bottom bar with the
 * returned priceInfo. On any other reply, or a network error, it shows a message and sets the
 * checkbox and data to the inverse of the current check. Both outcomes clear isLoadingData so
 * select-all accepts taps again.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;

final class SelectAllResultCallback implements DataModel.ModelStatusListener {
    final SelectAllClickListener parent;

    SelectAllResultCallback(SelectAllClickListener p) {
        this.parent = p;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == DataModel.STATUS_LOADED) {
            UpdateMedicineCountDetail updateDetail = (UpdateMedicineCountDetail) model.getData();
            // As in the single-item callback, success is judged only by errorMsg being exactly
            // "success".
            if (!TextUtils.isEmpty(updateDetail.errorMsg) && "success".equals(updateDetail.errorMsg)) {
                this.parent.activity.changeAllGoodsSelected(this.parent.activity.mShoppingCartDetail, this.parent.activity.mSelectButton.isChecked());
                this.parent.activity.refreshGoodsListView();
                this.parent.activity.refreshBottomLayout(updateDetail.priceInfo);
            } else {
                this.parent.activity.showToast(updateDetail.errorMsg);
                // Passing the inverse of isChecked rolls back the change the click listener made
                // before sending the request.
                this.parent.activity.changeSelectButtonAndData(this.parent.activity.mShoppingCartDetail, this.parent.activity.mSelectButton.isChecked() ? false : true);
            }
            // isLoadingData is cleared only on STATUS_LOADED or STATUS_ERROR. Any other status keeps select-all
            // blocked.
            this.parent.activity.isLoadingData = false;
        } else if (status == DataModel.STATUS_ERROR) {
            // A network failure shows the generic loading-failed text and rolls back in the same
            // way as a refused reply.
            this.parent.activity.showToast(AppResourceIds.string.loading_failed);
            this.parent.activity.changeSelectButtonAndData(this.parent.activity.mShoppingCartDetail, this.parent.activity.mSelectButton.isChecked() ? false : true);
            this.parent.activity.isLoadingData = false;
        }
    }
}
