/*
 * Opens the medicine detail screen for the tapped name or image of a cart row, passing that goods'
 * code, problem id and source as extras.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

// 监听药品详情的点击
final class MedicineDetailClickListener implements View.OnClickListener {

    final ShoppingCartItemMedicineHolder holder;
    final ShoppingCartActivity activity;
    final ShoppingCartGoodsDetail goodsDetail;

    // 构造函数
    MedicineDetailClickListener(ShoppingCartItemMedicineHolder holder, ShoppingCartActivity activity, ShoppingCartGoodsDetail goodsDetail) {
        this.holder = holder;
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override
    public final void onClick(View v) {
        // activity is null when the row's context was not a ShoppingCartActivity, and then the tap
        // has no effect.
        if (activity != null) {
            NV.o(activity,
                    "me.garsavio.GarsavioIntent.ACTION_MEDICINE_DETAIL",
                    "goods_code", goodsDetail.goodsCode,
                    "problem_id", goodsDetail.problemId,
                    "source", goodsDetail.source);
        }
    }
}
