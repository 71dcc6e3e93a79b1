/*
 * Handles a tap on the checkbox of a whole store group in the cart. The holder first works out
 * which goods must change. The goods list is then redrawn, and those goods are sent to the server
 * as one update whose reply SelectStoreStatusListener handles. Only one cart request may run at a
 * time, so a tap while one is pending is refused and the checkbox is toggled back.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.utils.EventLogger;

final class SelectStoreClickListener implements View.OnClickListener {

    final ShoppingCartItemHolder itemHolder;
    final Context context;
    final ShoppingCartActivity activity;
    final ShoppingCartDetail.GoodsInfo goodsInfo;

    // 构造函数
    SelectStoreClickListener(ShoppingCartItemHolder holder, Context context, ShoppingCartActivity activity, ShoppingCartDetail.GoodsInfo goodsInfo) {
        itemHolder = holder;
        this.context = context;
        this.activity = activity;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public final void onClick(View v) {
        // Logged before the busy check, so refused taps are recorded as well.
        EventLogger.getInstance(context).addEvent("CloudPharmacyCart", "type", "select_store");
        if (activity != null && !activity.isLoadingData) {
            // 得到要改变选中状态的商品列表信息
            ShoppingCartDetail.GoodsInfo newGoodsInfo = itemHolder.getUpdateDetail(goodsInfo, itemHolder.selectButton.isChecked());
            // 刷新 GoodListView 的UI
            itemHolder.refreshGoodsListView(context, newGoodsInfo);
            // 创建修改订单化的model
            itemHolder.mCountModel = new UpdateMedicineCountModel("0", CartGoodsConverter.getAllNeedChangeGoods(newGoodsInfo == null ? null : newGoodsInfo.goodsList));
            // 请求数据，设置监听事件
            itemHolder.mCountModel.setOnModelStatusChangedListener(new SelectStoreStatusListener(this));
            itemHolder.mCountModel.loadData();
            activity.isLoadingData = true;

        } else {
            ToastHelper.getInstance(context.getApplicationContext()).showToast(AppResourceIds.StringRes2.loading_can_not_operating);
            itemHolder.selectButton.setChecked(!itemHolder.selectButton.isChecked());
        }
    }
}
