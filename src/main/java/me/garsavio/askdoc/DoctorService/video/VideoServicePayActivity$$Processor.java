/*
 * Wires the video pay screen at runtime by resource name. It supplies the layout, attaches click
 * listeners to the recharge, choose-time and start views, fills the activity's view fields, and
 * copies the service type and doctor detail out of the launch extras. Each view lookup passes the
 * field's current value as the fallback argument. The listeners it attaches hold both this
 * processor and the activity.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class VideoServicePayActivity$$Processor<T extends VideoServicePayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_video_service_pay", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        // A listener is attached only when the view is found, so a layout without that view is
        // skipped without error.
        View inner = getView(t, "video_service_pay_textview_recharge", null);
        if (inner != null) {
            inner.setOnClickListener(new VideoPayRechargeClickListener(this, t));
        }
        inner = getView(t, "video_service_pay_textview_choose_time", null);
        if (inner != null) {
            inner.setOnClickListener(new VideoPayAppointTimeClickListener(this, t));
        }
        inner = getView(t, "video_service_pay_button_start", null);
        if (inner != null) {
            inner.setOnClickListener(new VideoPayStartClickListener(this, t));
        }
        t.mDoctorName = (TextView) getView(t, "video_service_pay_textview_doctor_name", t.mDoctorName);
        t.mPortrait = (WebImageView) getView(t, "video_service_pay_imageview_portrait", t.mPortrait);
        t.mPrice = (TextView) getView(t, "video_service_pay_textview_price", t.mPrice);
        t.mMinMinutes = (TextView) getView(t, "video_service_pay_textview_min_minutes", t.mMinMinutes);
        t.mAppointTime = (TextView) getView(t, "video_service_pay_textview_appoint", t.mAppointTime);
        t.mTime = (TextView) getView(t, "video_service_pay_textview_time", t.mTime);
        t.mAppointLayout = getView(t, "video_service_pay_layout_appoint", t.mAppointLayout);
        t.mTimeLengthView = (TextView) getView(t, "video_service_pay_textview_time_length", t.mTimeLengthView);
        t.mTotalCost = (TextView) getView(t, "video_service_pay_textview_total_cost", t.mTotalCost);
        t.mBalance = (TextView) getView(t, "video_service_pay_textview_balance", t.mBalance);
        t.mBalanceLack = (TextView) getView(t, "video_service_pay_textview_balance_lack", t.mBalanceLack);
        t.mPayInfoTv = (TextView) getView(t, "video_service_pay_instruction", t.mPayInfoTv);
        // The start button is looked up twice: once above to get its click listener, and here to
        // store it in the field whose enabled state the activity switches.
        t.mStartButton = (Button) getView(t, "video_service_pay_button_start", t.mStartButton);
        t.mMinusBtn = getView(t, "video_service_pay_imageview_time_dec", t.mMinusBtn);
        t.mAddBtn = getView(t, "video_service_pay_imageview_time_inc", t.mAddBtn);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // With no extras bundle, both fields keep their prior values, and a missing z4 key leaves
        // mType unchanged through the default argument.
        if (bundle != null) {
            t.mType = bundle.getString("z4", t.mType);
            // The containsKey check stops an absent z13 from overwriting mDoctorDetail with null.
            if (bundle.containsKey("z13")) {
                t.mDoctorDetail = (ClinicDoctorDetail) bundle.get("z13");
            }
        }
    }
}
