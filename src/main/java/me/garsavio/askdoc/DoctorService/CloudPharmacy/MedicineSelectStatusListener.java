/*
 * Completes a selection update started by MedicineSelectClickListener. On a successful reply it
 * refreshes the cart's bottom price area. On a failed reply or a failed request it shows a toast
 * and reverts the row's selection. The goods data, checkbox and parent store row are reverted
 * together through changeSelectButtonAndData.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;

/**
 * Handles the result of a single-medicine selection update and always clears the loading flag for
 * STATUS_LOADED or STATUS_ERROR.
 */
final class MedicineSelectStatusListener implements DataModel.ModelStatusListener {

    final MedicineSelectClickListener clickListener;

    // 构造函数
    MedicineSelectStatusListener(MedicineSelectClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == DataModel.STATUS_LOADED) {
            // 如果更新出错，则显示失败的信息
            UpdateMedicineCountDetail countDetial = (UpdateMedicineCountDetail) model.getData();
            // Success is signalled by error_msg holding exactly "success". An empty message or any
            // other text counts as failure, and that text is what the toast shows.
            if (TextUtils.isEmpty(countDetial.errorMsg) || !UpdateMedicineCountDetail.TYPE_REQUEST_SUCCESS.equals(countDetial.errorMsg)) {
                // 获取价格信息失败，给出toast
                ToastHelper.getInstance(clickListener.context.getApplicationContext()).showToast(countDetial.errorMsg);
                // 恢复整个列表的选中的状态
                clickListener.holder.changeSelectButtonAndData(clickListener.goodsDetail, ! clickListener.holder.selectButton.isChecked());
            } else {
                // 刷新底部价格UI
                clickListener.activity.refreshBottomLayout(countDetial.priceInfo);
            }
            // Clearing the flag lets the next cart tap send its request.
            clickListener.activity.isLoadingData = false;
        } else if (status == DataModel.STATUS_ERROR) {
            // 请求有误
            ToastHelper.getInstance(clickListener.context.getApplicationContext()).showToast(AppResourceIds.StringRes2.loading_failed);
            // 恢复整个列表的选中的状态
            clickListener.holder.changeSelectButtonAndData(clickListener.goodsDetail, ! clickListener.holder.selectButton.isChecked());
            clickListener.activity.isLoadingData = false;
        }
    }
}
