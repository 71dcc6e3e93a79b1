/*
 * Handles a tap on one cart medicine's checkbox. The new checked state is written to the goods
 * data and the parent row and then sent to the server as an update. MedicineSelectStatusListener
 * later keeps that state or reverts it. While another cart request is running, the tap is refused
 * and undone.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;

final class MedicineSelectClickListener implements View.OnClickListener {

    final ShoppingCartItemMedicineHolder holder;
    final Context context;
    final ShoppingCartActivity activity;
    final ShoppingCartGoodsDetail goodsDetail;

    // 构造函数
    MedicineSelectClickListener(ShoppingCartItemMedicineHolder medicineHolder, Context context, ShoppingCartActivity activity, ShoppingCartGoodsDetail goodsDetail) {
        this.holder = medicineHolder;
        this.context = context;
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the busy check, so refused taps are counted too.
        holder.point(context, "select");
        if (activity != null && !activity.isLoadingData) {
            // The checkbox has already toggled by the time onClick runs, so its current state is
            // the one the user chose.
            if (holder.selectButton.isChecked()) {
                holder.changeSelectButtonAndData(goodsDetail, true);
            } else {
                holder.changeSelectButtonAndData(goodsDetail, false);
            }
            holder.mCountModel = new UpdateMedicineCountModel("0", CartGoodsConverter.getAllNeedChangeGoods(goodsDetail));
            holder.mCountModel.setOnModelStatusChangedListener(new MedicineSelectStatusListener(this));
            holder.mCountModel.loadData();
            activity.isLoadingData = true;
        } else {
            ToastHelper.getInstance(context.getApplicationContext()).showToast(AppResourceIds.StringRes2.loading_can_not_operating);
            // Toggling back restores what was shown before the tap, because the goods data was not
            // touched in this branch.
            holder.selectButton.setChecked(!holder.selectButton.isChecked());
        }
    }
}
