/*
 * Handles the reply to a medicine count update on the detail screen. A reply whose errorMsg is
 * exactly "success" shows the success toast and folds the requested count into
 * mGoodsSelectedCount. If the server also sent a positive total, it is stored as the medicine's
 * goodsCount and the view is redrawn. Any other reply shows its own errorMsg.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;

final class MedicineCountCallback implements DataModel.ModelStatusListener {
    final MedicineDetailActivity activity;
    /**
     * Amount sent with the update request; it is applied to the selection only after the server
     * reports success.
     */
    final int count;

    MedicineCountCallback(MedicineDetailActivity a, int c) {
        this.activity = a;
        this.count = c;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // Only STATUS_LOADED with data reads the reply. STATUS_ERROR shows the failure toast, and any other
        // status does nothing.
        if (status == DataModel.STATUS_LOADED && model.getData() != null) {
            UpdateMedicineCountDetail updateDetail = (UpdateMedicineCountDetail) model.getData();
            // Success is decided by the message text alone, so a null, empty or any other message
            // takes the failure branch.
            if (!TextUtils.isEmpty(updateDetail.errorMsg) && "success".equals(updateDetail.errorMsg)) {
                this.activity.showToast(AppResourceIds.string.medicine_detail_update_count_succeded);
                // A selection of 1 is replaced rather than added to. With count 3, a selection of
                // 1 becomes 3, while a selection of 2 becomes 5.
                if (this.activity.mGoodsSelectedCount == 1) {
                    this.activity.mGoodsSelectedCount = this.count;
                } else {
                    this.activity.mGoodsSelectedCount += this.count;
                }
                // A missing priceInfo, or a total of 0 or below, leaves the shown goods count
                // unchanged and skips the redraw.
                if (updateDetail.priceInfo != null && updateDetail.priceInfo.totalNum > 0) {
                    this.activity.mMedicineDetail.goodsCount = updateDetail.priceInfo.totalNum;
                    this.activity.refreshView();
                }
            } else {
                this.activity.showToast(updateDetail.errorMsg);
            }
        } else if (status == DataModel.STATUS_ERROR) {
            this.activity.showToast(AppResourceIds.string.medicine_detail_update_count_failed);
        }
    }
}
