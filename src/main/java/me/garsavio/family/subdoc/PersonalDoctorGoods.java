/*
 * Payment goods for buying a personal doctor service. The title and goods type are fixed, and the
 * three public fields are filled in before paying.
 */
package me.garsavio.family.subdoc;

import me.garsavio.payment.data.PaymentGoods;

public final class PersonalDoctorGoods extends PaymentGoods {
    public static final String GOODS_TITLE = "私人医生购买";
    public static final String GOODS_TYPE = "personal_doctor_vip";
    public String doctorId;
    public String durationType;
    public String type;

    protected final String[] getGoodsInfo() {
        // Returns alternating key and value entries: service type, doctor id and duration type, in
        // that order.
        return new String[]{"service_type", this.type, "doctor_id", this.doctorId, "duration_type", this.durationType};
    }

    public final String getGoodsTitle() {
        return "私人医生购买";
    }

    public final String getGoodsType() {
        return "personal_doctor_vip";
    }
}
