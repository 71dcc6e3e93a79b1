/*
 * Mall order goods identified only by an id: getGoodsInfo yields the single pair id and mId, so
 * the goods JSON is just the id plus any coupon id, and the title is fixed.
 */
package me.garsavio.payment.data;

public final class MallGoods extends PaymentGoods {
    private static final String GOODS_TYPE = "mall_order";

    private String mId;
    private String mTitle;

    public MallGoods(String id) {
        mId = id;
        mTitle = "商城商品";
    }

    @Override
    protected final String[] getGoodsInfo() {
        return new String[] { "id", mId };
    }

    @Override
    public final String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override
    public final String getGoodsTitle() {
        return mTitle;
    }
}
