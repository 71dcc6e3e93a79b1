/*
 * Copies intent extras into AppointDoctorDetailActivity's fields, resolves its layout by resource
 * name, and binds its views and the go-now click. parseExtrasInternal fills the doctor record, the
 * two flags, the appoint id and the url. layoutResource supplies the layout id. bindViewsInternal
 * looks up each view by its id string and stores it on the activity, so the activity's view fields
 * are only usable after that step.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AppointDoctorDetailActivity$$Processor<T extends AppointDoctorDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // A null bundle leaves every field at its initial value, so mCanAppoint stays false and
        // the strings and doctor record stay null.
        if (bundle != null) {
            // The doctor record is set only when its key exists; otherwise mDocInfo keeps its
            // value, and the activity finishes itself when that value is still null.
            if (bundle.containsKey("clinic_doc_detail")) {
                activity.mDocInfo = (AppointDoctorInfoList.AppointDoctorInfo) bundle.get("clinic_doc_detail");
            }
            // Each read passes the current field value as the default, so a missing key keeps the
            // field initializer instead of resetting it.
            activity.mCanAppoint = bundle.getBoolean("c4", activity.mCanAppoint);
            activity.mCanRegister = bundle.getBoolean("z4", activity.mCanRegister);
            activity.mAppointId = bundle.getString("z0", activity.mAppointId);
            activity.mUrl = bundle.getString("z5", activity.mUrl);
        }
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app's package.
        return activity.getResources().getIdentifier("activity_appoint_doctor_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // The click listener is attached only when the button is found; the same id is bound again
        // below to mSubmitButton.
        View view = getView(activity, "doctor_detail_btn_go_now", null);
        if (view != null) {
            view.setOnClickListener(new AppointClickListener(this, activity));
        }
        activity.mPlaceGroup = (RelativeLayout) getView(activity, "doctor_detail_v_place_group", activity.mPlaceGroup);
        activity.mPortraitView = (WebImageView) getView(activity, "doctor_detail_riv_portrait", activity.mPortraitView);
        activity.mNameView = (TextView) getView(activity, "doctor_detail_tv_name", activity.mNameView);
        activity.mTitleView = (TextView) getView(activity, "doctor_detail_tv_title", activity.mTitleView);
        activity.mAcceptView = (TextView) getView(activity, "doctor_detail_tv_select_time", activity.mAcceptView);
        activity.mHospitalView = (TextView) getView(activity, "doctor_detail_tv_hospital", activity.mHospitalView);
        activity.mDepartView = (TextView) getView(activity, "doctor_detail_tv_clinic", activity.mDepartView);
        activity.mGoodAtView = (TextView) getView(activity, "doctor_detail_tv_goodat", activity.mGoodAtView);
        activity.mAvailTimeView = (TextView) getView(activity, "doctor_detail_tv_avail_time", activity.mAvailTimeView);
        activity.mBlockRoot = (LinearLayout) getView(activity, "appoint_block_ll_root", activity.mBlockRoot);
        activity.mSubmitButton = (Button) getView(activity, "doctor_detail_btn_go_now", activity.mSubmitButton);
        activity.mIsMedicare = (TextView) getView(activity, "doctor_detail_tv_is_medicare", activity.mIsMedicare);
        activity.mPlaceView = (TextView) getView(activity, "doctor_detail_tv_place_name", activity.mPlaceView);
        activity.mAddressView = (TextView) getView(activity, "doctor_detail_tv_place_address", activity.mAddressView);
        activity.mTagView = (TextView) getView(activity, "doctor_detail_tv_tag", activity.mTagView);
        activity.mIntroView = (TextView) getView(activity, "doctor_detail_tv_intro", activity.mIntroView);
        activity.mBlockHintView = (TextView) getView(activity, "appoint_block_tv_hint", activity.mBlockHintView);
        activity.mBlockCallView = (TextView) getView(activity, "appoint_block_tv_call", activity.mBlockCallView);
    }
}
