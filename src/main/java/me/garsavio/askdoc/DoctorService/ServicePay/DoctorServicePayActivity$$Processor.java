/*
 * Wires up DoctorServicePayActivity at run time by name. It resolves the layout resource, fills
 * the activity's view and payment-fragment fields from string ids, and copies intent extras into
 * the matching fields. Every lookup passes the field's current value as a fallback, so anything
 * not found or not supplied keeps the value it already had.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.CouponContent;
import me.garsavio.payment.CommonPaymentFragment;

public class DoctorServicePayActivity$$Processor<T extends DoctorServicePayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // The layout is found by name in the app's package, so renaming the layout file without
        // updating this string breaks the lookup; getIdentifier returns 0 for an unknown name.
        return target.getResources().getIdentifier("activity_doc_text_ask_pay", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // The payment fragment is looked up by the id string "textask_fragment_pay"; the activity
        // later calls hide, show and start on it, so it must be present in the layout.
        target.mPaymentFragment = (CommonPaymentFragment) getV4Fragment(target, "textask_fragment_pay", target.mPaymentFragment);
        target.mNameView = (TextView) getView(target, "doctor_name", target.mNameView);
        target.mPriceView = (TextView) getView(target, "price", target.mPriceView);
        target.mDocInfoView = getView(target, "text_pay_doc_info", target.mDocInfoView);
        target.mServiceName = (TextView) getView(target, "title", target.mServiceName);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras at all, every field keeps its declared default, for example mServiceType
        // stays "graph" and mIsSpecialService stays false.
        if (extras != null) {
            // Each getter returns the current field value when its key is absent, so only keys
            // that are present overwrite the activity's defaults.
            target.mServiceType = extras.getString("arg_service_type", target.mServiceType);
            target.mDoctorId = extras.getString("f4", target.mDoctorId);
            target.mDoctorName = extras.getString("f5", target.mDoctorName);
            target.mImageUrl = extras.getString("g8", target.mImageUrl);
            target.mPrice = extras.getDouble("g9", target.mPrice);
            target.mFrom = extras.getString("k1", target.mFrom);
            target.mFamousDoctorFromType = extras.getString("famous_doctor_from_type", target.mFamousDoctorFromType);
            target.mPhoneType = extras.getString("arg_phone_type", target.mPhoneType);
            target.mInquiryMinutes = extras.getInt("arg_inquiry_minutes", target.mInquiryMinutes);
            target.mPhoneNo = extras.getString("g12", target.mPhoneNo);
            target.mAppointTime = extras.getString("clinic_appoint_time", target.mAppointTime);
            // The coupon is assigned only when its key exists; a key mapped to null sets mMyCoupon
            // to null, while a missing key leaves it as it was.
            if (extras.containsKey("arg_coupon")) target.mMyCoupon = ((CouponContent) extras.get("arg_coupon"));
            target.mPreProblemId = extras.getString("fc", target.mPreProblemId);
            target.mIsSpecialService = extras.getBoolean("is_special_service", target.mIsSpecialService);
        }
    }
}
