/*
 * Binds the pay screen's views, click handlers and launch extras onto a PhoneServicePayActivity
 * instance through the ActivityProcessor hooks. The layout is found by its resource name at
 * runtime, and views are found by id name. Each extra is copied into the matching activity field.
 * Both binding and extras parsing write straight into the activity's package-visible fields, so
 * the field names used here must stay in step with that class.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class PhoneServicePayActivity$$Processor<T extends PhoneServicePayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // The layout name is not checked at compile time; getIdentifier returns 0 if no layout of
        // that name exists in the app package.
        return target.getResources().getIdentifier("activity_phone_service_pay", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;
        // A click listener is attached only when the view was found, so a layout without one of
        // these ids simply skips that handler.
        view = getView(target, "phone_service_layout_appoint_time", null);
        if (view != null) {
            view.setOnClickListener(new AppointTimeSelectClickListener(this, target));
        }
        view = getView(target, "phone_service_btn_start", null);
        if (view != null) {
            view.setOnClickListener(new StartButtonClickListener(this, target));
        }
        // phone_service_direct and phone_service_appoint get click listeners here and are also
        // stored below as mDirectService and mAppointService, which the click handlers enable and
        // disable.
        view = getView(target, "phone_service_direct", null);
        if (view != null) {
            view.setOnClickListener(new DirectServiceClickListener(this, target));
        }
        view = getView(target, "phone_service_appoint", null);
        if (view != null) {
            view.setOnClickListener(new AppointServiceClickListener(this, target));
        }
        target.mTvTime1 = (TextView) getView(target, "phone_pay_tv_time_1", target.mTvTime1);
        target.mTvTime2 = (TextView) getView(target, "phone_pay_tv_time_2", target.mTvTime2);
        target.mTvTime3 = (TextView) getView(target, "phone_pay_tv_time_3", target.mTvTime3);
        target.mDirectService = (TextView) getView(target, "phone_service_direct", target.mDirectService);
        target.mAppointService = (TextView) getView(target, "phone_service_appoint", target.mAppointService);
        target.mServiceChoiceContainer = (LinearLayout) getView(target, "service_choice_container", target.mServiceChoiceContainer);
        target.timeRelatedLayout = getView(target, "ll_time_area", target.timeRelatedLayout);
        target.topTipLayout = getView(target, "ll_first_tip", target.topTipLayout);
        target.priceLayout = getView(target, "phone_balance_layout", target.priceLayout);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // A null bundle leaves every field at its declared default.
        if (extras != null) {
            // Object extras are read only when the key is present, so an absent key keeps the
            // field's current value. getString and getInt do the same through their default
            // argument, which is the field itself.
            if (extras.containsKey("arg_coupon")) {
                target.mExtrenCoupon = (CouponContent) extras.get("arg_coupon");
            }
            target.mType = extras.getString("z4", target.mType);
            target.mDoctorId = extras.getString("f4", target.mDoctorId);
            if (extras.containsKey("z13")) {
                target.mDoctorDetail = (ClinicDoctorDetail) extras.get("z13");
            }
            target.mMinTime = extras.getInt("min_time", target.mMinTime);
            target.mProblemId = extras.getString("z0", target.mProblemId);
            target.mFromPage = extras.getString("k1", target.mFromPage);
            target.mFamousDoctorFromType = extras.getString(
                    "famous_doctor_from_type", target.mFamousDoctorFromType);
        }
    }
}
