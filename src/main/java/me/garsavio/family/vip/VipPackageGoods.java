/*
 * Payment goods item for a VIP package. The type and title are fixed constants, and the goods info
 * is the service type given at construction.
 */
package me.garsavio.family.vip;

import me.garsavio.payment.data.PaymentGoods;

public final class VipPackageGoods extends PaymentGoods {
    public static final String GOODS_TYPE = "personal_doctor_vip";
    public static final String GOODS_TITLE = "私人医生会员";

    private String mType;


    public VipPackageGoods(String serviceType) {
        mType = serviceType;
    }

    @Override
    protected final String[] getGoodsInfo() {
        // The array holds a key followed by its value: service_type, then the constructor
        // argument.
        return new String[]{ "service_type", mType};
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
