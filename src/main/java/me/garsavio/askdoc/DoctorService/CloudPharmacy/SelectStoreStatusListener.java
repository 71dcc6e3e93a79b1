/*
 * Completes a store group selection update started by SelectStoreClickListener. A reply whose
 * error_msg is "success" keeps the user's new choice and refreshes the bottom price area. Any
 * other reply, or a failed request, shows a toast and applies the opposite of the checkbox's
 * current state to the group. Both outcomes end the busy state, so the cart accepts taps again.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;

final class SelectStoreStatusListener implements DataModel.ModelStatusListener {

    final SelectStoreClickListener clickListener;

    // 构造函数
    SelectStoreStatusListener(SelectStoreClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // STATUS_LOADED carries parsed data and STATUS_ERROR a failed request; any other status leaves the
        // loading flag set.
        if (status == DataModel.STATUS_LOADED) {
            // 如果更新出错，则显示失败的信息
            UpdateMedicineCountDetail countDetial = (UpdateMedicineCountDetail) model.getData();
            // An empty or missing error_msg is treated as a failure too.
            if (TextUtils.isEmpty(countDetial.errorMsg) || !UpdateMedicineCountDetail.TYPE_REQUEST_SUCCESS.equals(countDetial.errorMsg)) {
                // 获取价格信息失败，给出toast
                ToastHelper.getInstance(clickListener.context.getApplicationContext()).showToast(countDetial.errorMsg);
                // 恢复整个列表的选中的状态
                clickListener.itemHolder.changeSelectButton(clickListener.context, clickListener.goodsInfo, ! clickListener.itemHolder.selectButton.isChecked());
            } else {
                // On success the confirmed state is applied again through changeSelectButton,
                // using the checkbox's current value.
                clickListener.itemHolder.changeSelectButton(clickListener.context, clickListener.goodsInfo, clickListener.itemHolder.selectButton.isChecked());
                // 刷新底部价格UI
                clickListener.activity.refreshBottomLayout(countDetial.priceInfo);
            }
            clickListener.activity.isLoadingData = false;
        } else if (status == DataModel.STATUS_ERROR) {
            // 请求有误
            ToastHelper.getInstance(clickListener.context.getApplicationContext()).showToast(AppResourceIds.StringRes2.loading_failed);
            // 恢复整个列表的选中的状态
            clickListener.itemHolder.changeSelectButton(clickListener.context, clickListener.goodsInfo, ! clickListener.itemHolder.selectButton.isChecked());
            clickListener.activity.isLoadingData = false;
        }
    }
}
