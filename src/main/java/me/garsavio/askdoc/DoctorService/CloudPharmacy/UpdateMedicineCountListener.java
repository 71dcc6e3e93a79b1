/*
 * Handles the result of a cart count update for one row. A loaded result whose errorMsg is exactly
 * "success" refreshes the bottom price area. Any other loaded result, and any error, shows a toast
 * and calls the row holder's changeCountButtonAndData with the goods and the isAdd flag. Both
 * outcomes clear the activity's isLoadingData flag.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;

final class UpdateMedicineCountListener implements DataModel.ModelStatusListener {
    final MedicineCountChangeListener countChangeListener;
    /**
     * Direction of the change being sent. It is passed back to the holder when the update does not
     * succeed.
     */
    final boolean isAdd;

    UpdateMedicineCountListener(MedicineCountChangeListener countChangeListener, boolean isAdd) {
        this.countChangeListener = countChangeListener;
        this.isAdd = isAdd;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel model, int status, Exception e) {
        // STATUS_LOADED is a loaded result and STATUS_ERROR is a failure. Other statuses are ignored and
        // leave isLoadingData unchanged.
        if (status == DataModel.STATUS_LOADED) {
            UpdateMedicineCountDetail data = (UpdateMedicineCountDetail) model.getData();
            // Success is signalled by the message text, not by a code; an empty or different
            // message takes the failure branch.
            if (!TextUtils.isEmpty(data.errorMsg) && "success".equals(data.errorMsg)) {
                this.countChangeListener.activity.refreshBottomLayout(data.priceInfo);
            } else {
                ToastHelper.getInstance(this.countChangeListener.context.getApplicationContext()).showToast(data.errorMsg);
                this.countChangeListener.holder.changeCountButtonAndData(this.countChangeListener.goodsDetail, this.isAdd);
            }
            this.countChangeListener.activity.isLoadingData = false;
        } else if (status == DataModel.STATUS_ERROR) {
            ToastHelper.getInstance(this.countChangeListener.context.getApplicationContext()).showToast(AppResourceIds.StringIds.loading_failed);
            this.countChangeListener.holder.changeCountButtonAndData(this.countChangeListener.goodsDetail, this.isAdd);
            this.countChangeListener.activity.isLoadingData = false;
        }
    }
}
