/*
 * Describes a clinic appointment as a payment item, carrying the clinic, doctor and appointment
 * time that the payment layer receives through getGoodsInfo.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.payment.data.PaymentGoods;

public final class ClinicAppointmentGoods extends PaymentGoods {
    public static final String GOODS_TITLE = "晴天诊所预约支付";
    public static final String GOODS_TYPE = "clinic_appointment";
    private String clinicDocId;
    private String clinicInfoId;
    public String appointmentTime;

    /**
     * The parameter order is clinic info id first, then doctor id, then time.
     */
    ClinicAppointmentGoods(String clinicInfoId, String clinicDocId, String appointmentTime) {
        this.clinicDocId = clinicDocId;
        this.clinicInfoId = clinicInfoId;
        this.appointmentTime = appointmentTime;
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    protected final String[] getGoodsInfo() {
        // Flat key/value pairs, with keys in even slots and values in odd slots. For example, ids
        // "5" and "9" with time t give
        // ["clinic_info_id","5","clinic_doctor_id","9","appointment_time",t].
        return new String[]{"clinic_info_id", this.clinicInfoId, "clinic_doctor_id", this.clinicDocId, "appointment_time", this.appointmentTime};
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    public final String getGoodsType() {
        return "clinic_appointment";
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    public final String getGoodsTitle() {
        return "晴天诊所预约支付";
    }
}
