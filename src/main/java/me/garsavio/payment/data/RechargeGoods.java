/*
 * Balance top-up goods whose only request field is the cost: getGoodsInfo returns the pair cost
 * and the amount as a decimal string, so a cost of 50 yields {"cost":"50"} plus any coupon id.
 */
package me.garsavio.payment.data;

public final class RechargeGoods extends PaymentGoods {
    private static String GOODS_TYPE = "recharge";
    private static String GOODS_TITLE = "余额充值";

    public int cost;

    public RechargeGoods(int cost) {
        this.cost = cost;
    }

    @Override
    protected final String[] getGoodsInfo() {
        String[] goods_infos = new String[2];
        goods_infos[0] = "cost";
        goods_infos[1] = cost + "";
        return goods_infos;
    }

    @Override
    public final String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override
    public final String getGoodsTitle() {
        return GOODS_TITLE;
    }
}
