/*
 * Wraps a HospGuidePayInfo as goods for the payment module, giving it a fixed type and title and
 * sending the pay info's string form as the goods JSON.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide.data;

import java.io.Serializable;

import me.garsavio.payment.data.PaymentGoods;

public final class HospGuidePaymentGoods extends PaymentGoods implements Serializable {
    public HospGuidePayInfo mInfo;

    public HospGuidePaymentGoods(HospGuidePayInfo info) {
        this.mInfo = info;
    }

    @Override
    public final String getGoodsType() {
        return "hospital_guide";
    }

    @Override
    public final String getGoodsTitle() {
        return "院后指导支付";
    }

    @Override
    public final String getGoodsJSONInfo() {
        // The JSON text comes from the info's toString, so a null mInfo throws here.
        return this.mInfo.toString();
    }

    @Override // me.garsavio.payment.data.PaymentGoods
    protected final Object[] getGoodsInfo() {
        // No extra goods info is supplied.
        return new Object[0];
    }
}
