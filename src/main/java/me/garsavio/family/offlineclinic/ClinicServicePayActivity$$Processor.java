/*
 * Prepares the clinic payment screen and resolves its layout by name. It reads the payment
 * parameters, the appointment id and an optional coupon from the intent extras. It then binds the
 * screen's views and the payment method fragment to the activity's fields and attaches the coupon
 * and confirm click listeners.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.family.vip.FamilyPaymentFragment;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.CouponContent;

public class ClinicServicePayActivity$$Processor<T extends ClinicServicePayActivity> extends ActivityProcessor<T> {


    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_clinic_pay", "layout", context
                .getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras == null) {
            return;
        }
        // The containsKey guards keep payParam and mCoupon unchanged when their key is absent. A
        // value of another type under the key throws ClassCastException at the cast.
        if (extras.containsKey("z13")) {
            target.payParam = (OfflineClinicInfoCreateActivity.PayParam) extras.get("z13");
        }
        target.appointId = extras.getString("z0", target.appointId);
        if (extras.containsKey("arg_coupon")) {
            target.mCoupon = (CouponContent) extras.get("arg_coupon");
        }
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;
        // Each lookup result is checked for null, so a layout without one of the two clickable
        // views gets no listener for it.
        view = getView(target, "choose_coupon", null);
        if (view != null) {
            view.setOnClickListener(new CouponSelectClickListener(this, target));
        }
        view = getView(target, "payment_confirm", null);
        if (view != null) {
            view.setOnClickListener(new PaymentClickListener(this, target));
        }
        target.doctorName = (TextView) getView(target, "clinic_doctor_name", target.doctorName);
        target.clinicName = (TextView) getView(target, "clinic_name", target.clinicName);
        target.appointTime = (TextView) getView(target, "appointment_time", target.appointTime);
        target.appointAddress = (TextView) getView(target, "appointment_address", target
                .appointAddress);
        target.price = (TextView) getView(target, "price", target.price);
        target.mCouponView = getView(target, "select_coupon", target.mCouponView);
        target.mCouponHintView = (TextView) getView(target, "coupon_hint", target.mCouponHintView);
        target.mNeedPayView = (TextView) getView(target, "need_pay", target.mNeedPayView);
        // The confirm view is bound twice, once above for its PaymentClickListener and again here
        // as payButton, so both refer to one view.
        target.payButton = (TextView) getView(target, "payment_confirm", target.payButton);
        target.mFragment = (FamilyPaymentFragment) getV4Fragment(target, "payment_metheod_fragment", target.mFragment);
    }
}
