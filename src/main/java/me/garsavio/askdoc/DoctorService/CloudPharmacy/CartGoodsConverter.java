/*
 * Turns cart goods entries into MedicineDetail records, the type that UpdateShoppingCartRequest
 * serializes. Both list builders call changeGoodsToMedicine once per entry and keep the input
 * order.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import java.util.ArrayList;

public final class CartGoodsConverter {
    /**
     * A null entry yields an empty list rather than null, so callers can iterate the result
     * without checking.
     */
    public static ArrayList<MedicineDetail> getAllNeedChangeGoods(ShoppingCartGoodsDetail mShoppingCartGoodsDetail) {
        ArrayList<MedicineDetail> changeList = new ArrayList<>();
        if (mShoppingCartGoodsDetail != null) {
            changeList.add(changeGoodsToMedicine(mShoppingCartGoodsDetail));
        }
        return changeList;
    }

    /**
     * Null or empty input gives an empty list; for three cart entries the result holds three
     * details in the same order.
     */
    public static ArrayList<MedicineDetail> getAllNeedChangeGoods(ArrayList<ShoppingCartGoodsDetail> mAllShoppingCartGoods) {
        ArrayList<MedicineDetail> changeList = new ArrayList<>();
        if (mAllShoppingCartGoods != null && mAllShoppingCartGoods.size() > 0) {
            for (int i = 0; i < mAllShoppingCartGoods.size(); i++) {
                changeList.add(changeGoodsToMedicine(mAllShoppingCartGoods.get(i)));
            }
        }
        return changeList;
    }

    /**
     * A null entry still returns a fresh MedicineDetail that has only its default field values.
     */
    public static MedicineDetail changeGoodsToMedicine(ShoppingCartGoodsDetail goodsDetail) {
        MedicineDetail medicineDetail = new MedicineDetail();
        if (goodsDetail != null) {
            medicineDetail.action = "";
            medicineDetail.goodsId = goodsDetail.goodsId;
            medicineDetail.count = goodsDetail.count;
            // The boolean flag is stored as an int: true becomes 1 and false becomes 0.
            medicineDetail.isSelected = goodsDetail.isSelected ? 1 : 0;
            medicineDetail.problemId = goodsDetail.problemId;
            medicineDetail.source = goodsDetail.source;
            medicineDetail.shoppingCartId = goodsDetail.shoppingCartId;
        }
        return medicineDetail;
    }
}
