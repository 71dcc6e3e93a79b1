package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.payment.data.PaymentGoods;

/**
 * Payment goods for one member grade. It is sent as the pair "grade" and the value, with type
 * garsavio_member and an empty title.
 */
public final class MemberGoods extends PaymentGoods {

    private String mGrade;

    public MemberGoods(String grade) {
        mGrade = grade;
    }

    protected final Object[] getGoodsInfo() {
        return (new Object[] { "grade", mGrade });
    }

    public final String getGoodsType() {
        return "garsavio_member";
    }

    public final String getGoodsTitle() {
        return "";
    }
}
