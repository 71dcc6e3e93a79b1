/*
 * Reacts to the quantity counter of one cart medicine row. A change is written into the goods data
 * and sent to the server as an update. If another cart request is already running, the change is
 * refused and the counter is put back. The activity's isLoadingData flag is the only guard, and
 * this class sets it once the request has started.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.widget.widget.ValueChangeListener;

final class MedicineCountChangeListener implements ValueChangeListener {

    final ShoppingCartItemMedicineHolder holder;
    final ShoppingCartActivity activity;
    final ShoppingCartGoodsDetail goodsDetail;
    final Context context;

    // 构造函数
    MedicineCountChangeListener(ShoppingCartItemMedicineHolder holder, ShoppingCartActivity activity, ShoppingCartGoodsDetail goodsDetail, Context context) {
        this.holder = holder;
        this.activity = activity;
        this.goodsDetail = goodsDetail;
        this.context = context;
    }

    @Override
    public final void onValueChange(View v, int value, boolean type) {
        // A null activity, meaning the row's context was not a ShoppingCartActivity, takes the
        // same refused path as a busy one.
        if (activity != null && !activity.isLoadingData) {
            goodsDetail.count = value;
            // 创建修改订单化的model
            holder.mCountModel = new UpdateMedicineCountModel("", CartGoodsConverter.getAllNeedChangeGoods(goodsDetail));
            // 请求数据，设置监听事件
            holder.mCountModel.setOnModelStatusChangedListener(new UpdateMedicineCountListener(this, type));
            holder.mCountModel.loadData();
            activity.isLoadingData = true;
        } else {
            ToastHelper.getInstance(context.getApplicationContext()).showToast(AppResourceIds.StringRes2.loading_can_not_operating);
            // 恢复原始的 item内容
            holder.updateCountView.setValue(type ? (value - holder.updateCountView.getValueSlowStep()) : (holder.updateCountView.getValueSlowStep() + value));
        }
    }

    @Override
    public final void onValueOverMax(View v, int value) {
        ToastHelper.getInstance(context).showToast(AppResourceIds.StringRes2.shoppint_cart_over_max_count);
    }

    @Override
    public final void onValueOverMin(View v, int value) {

    }
}
