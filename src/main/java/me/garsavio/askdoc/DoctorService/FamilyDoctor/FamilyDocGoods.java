/*
 * Payment goods for a family doctor purchase. It carries the doctor id, a service type and a
 * coupon id, reports a fixed goods type and title, and passes type and doctor id on to the payment
 * layer as key/value pairs.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import me.garsavio.payment.data.PaymentGoods;

public final class FamilyDocGoods extends PaymentGoods {
    public static final String GOODS_TITLE = "私人医生购买";
    public static final String GOODS_TYPE = "family_doctor";
    public String doctorId;
    public String type;

    public FamilyDocGoods(String doctorId, String type, int couponId) {
        this.doctorId = doctorId;
        this.type = type;
        this.couponId = couponId;
    }

    public FamilyDocGoods(String doctorId, String type) {
        this.doctorId = doctorId;
        this.type = type;
        // The two-argument form starts with coupon id 0, the same value PriceButtonClickListener
        // sets when another price option is picked.
        this.couponId = 0;
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    protected final String[] getGoodsInfo() {
        // A flat array of alternating keys and values: "type", then "doctor_id".
        return new String[]{"type", this.type, "doctor_id", this.doctorId};
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    public final String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    public final String getGoodsTitle() {
        return GOODS_TITLE;
    }
}
