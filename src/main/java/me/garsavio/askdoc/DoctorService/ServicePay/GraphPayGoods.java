/*
 * Holds the order parameters for a consultation payment with a chosen doctor and builds them into
 * alternating key/value strings for PaymentGoods. Callers set the public fields after
 * construction, and getGoodsInfo reads them when called. getGoodsType can switch to the re-checkup
 * type based on coupon arguments held by the superclass.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.payment.data.PaymentGoods;

public final class GraphPayGoods extends PaymentGoods {
    public static final String TYPE_GRAPH = "graph";
    public static final String TYPE_INQUIRY = "inquiry";
    public static final String TYPE_RE_CHECKUP = "re_checkup";
    public String appointTime;
    public String doctorId;
    public int inquiryMinutes;
    public String mFamousDoctorFromType;
    public String mFrom;
    public boolean mIsSpecialService = false;
    public String mPreProblemId;
    public String mType;
    public String phone;
    public String phoneType;

    public GraphPayGoods(String type) {
        this.mType = type;
    }

    @Override
    protected final String[] getGoodsInfo() {
        // Keys and values alternate, so even indices are keys. The first three pairs are always
        // sent; each later pair is added only when its field is non-empty or, for minutes,
        // positive. With doctorId "42", inquiryMinutes 15 and nothing else set, the result is
        // doctor_id 42, from_special_service 0, need_platform 1, minutes 15.
        ArrayList params = new ArrayList();
        params.add("doctor_id");
        params.add(this.doctorId);
        params.add("from_special_service");
        params.add(this.mIsSpecialService ? "1" : "0");
        params.add("need_platform");
        params.add("1");
        if (!TextUtils.isEmpty(this.mPreProblemId)) {
            params.add("pre_id");
            params.add(this.mPreProblemId);
        }
        if (this.inquiryMinutes > 0) {
            params.add("minutes");
            params.add(String.valueOf(this.inquiryMinutes));
        }
        if (!TextUtils.isEmpty(this.phone)) {
            params.add("tel_no");
            params.add(this.phone);
        }
        if (!TextUtils.isEmpty(this.appointTime)) {
            params.add("inquiry_time");
            params.add(this.appointTime);
        }
        if (!TextUtils.isEmpty(this.phoneType)) {
            params.add("type");
            params.add(this.phoneType);
        }
        if (!TextUtils.isEmpty(this.mFrom)) {
            params.add("from_type");
            params.add(this.mFrom);
        }
        if (!TextUtils.isEmpty(this.mFamousDoctorFromType)) {
            params.add("famous_doctor_from_type");
            params.add(this.mFamousDoctorFromType);
        }
        return (String[]) params.toArray(new String[0]);
    }

    @Override
    public final String getGoodsType() {
        // A coupon marked as re-checkup overrides mType. Without coupon args, or with a coupon
        // that is not a re-checkup, mType is returned as given.
        return (this.mCouponArgs == null || !this.mCouponArgs.isReCheckUp) ? this.mType : "re_checkup";
    }

    @Override
    public final String getGoodsTitle() {
        return "图文咨询支付";
    }
}
