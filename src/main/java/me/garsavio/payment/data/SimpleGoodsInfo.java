/*
 * Goods descriptor that carries only a title and a type given at construction; getGoodsInfo
 * returns an empty array, so it supplies no detail entries.
 */
package me.garsavio.payment.data;

/**
 * 基础的商品信息，提供了商品标题与商品类型，但是未提供商品信息
 */
public final class SimpleGoodsInfo extends PaymentGoods {
    private String mGoodsTitle = "";
    private String mGoodsType = "";

    public SimpleGoodsInfo(String goodsTitle, String goodsType) {
        mGoodsTitle = goodsTitle;
        mGoodsType = goodsType;
    }

    @Override
    protected String[] getGoodsInfo() {
        return new String[0];
    }

    @Override
    public String getGoodsType() {
        return mGoodsType;
    }

    @Override
    public String getGoodsTitle() {
        return mGoodsTitle;
    }

}
