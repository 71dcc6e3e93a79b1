/*
 * Binds HospGuidePrePayActivity to its layout and its intent. layoutResource finds the layout by
 * name at runtime. bindViewsInternal looks up each view or support fragment by its id string and
 * stores it in the matching activity field. parseExtrasInternal copies the doctor detail out of
 * the extras. The two click listeners are attached before any field is assigned, so they rely only
 * on the views being present in the layout, not on the fields.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

/**
 * T is bounded by the activity, so the processor can write the activity's protected fields
 * directly; that access works because both classes are in the same package.
 */
public class HospGuidePrePayActivity$$Processor<T extends HospGuidePrePayActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(final T activity) {
        View view;
        // The click targets are looked up with null as the last argument, and a view that is not
        // found is simply left without a listener.
        view = getView(activity, "hosp_guide_prepay_bt_goto_pay", null);
        if (view != null) {
            view.setOnClickListener(new PrePayPayClickListener(this, activity));
        }

        // The gender view is looked up twice with the same id string: once here to attach the
        // click listener, and once below to fill mTVGender.
        view = getView(activity, "hosp_guide_prepay_tv_gender", null);
        if (view != null) {
            view.setOnClickListener(new PrePayGenderClickListener(this, activity));
        }

        // Each field lookup passes the field's current value as the last argument to getView, and
        // the returned view is cast to the field's type.
        activity.mRIVPortrait = (RoundedImageView) getView(activity, "hosp_guide_prepay_riv_portrait", activity.mRIVPortrait);
        activity.mTVDocName = (TextView) getView(activity, "hosp_guide_prepay_doctor_name", activity.mTVDocName);
        activity.mTVPrice = (TextView) getView(activity, "hosp_guide_prepay_price", activity.mTVPrice);
        activity.mTVTips = (TextView) getView(activity, "hosp_guide_prepay_pay_min_tip", activity.mTVTips);
        activity.mTVIntro = (TextView) getView(activity, "hosp_guide_prepay_intro", activity.mTVIntro);
        activity.mETName = (EditText) getView(activity, "hosp_guide_prepay_et_name", activity.mETName);
        activity.mTVGender = (TextView) getView(activity, "hosp_guide_prepay_tv_gender", activity.mTVGender);
        activity.mETPhone = (EditText) getView(activity, "hosp_guide_prepay_et_phone", activity.mETPhone);
        activity.mETHospitalName = (EditText) getView(activity, "hosp_guide_prepay_et_hospital_name", activity.mETHospitalName);
        activity.mETClinicName = (EditText) getView(activity, "hosp_guide_prepay_et_clinic_name", activity.mETClinicName);
        activity.mETBedNo = (EditText) getView(activity, "hosp_guide_prepay_et_bedno", activity.mETBedNo);
        activity.mETDiagnosis = (EditText) getView(activity, "hosp_guide_prepay_et_diagnosis_result", activity.mETDiagnosis);
        activity.mETContent = (EditText) getView(activity, "hosp_guide_prepay_et_content", activity.mETContent);
        // The upload grid is a support-library fragment, so it is looked up through getV4Fragment
        // rather than getView.
        activity.mUploadFragment = (UploadImageGridViewFragment) getV4Fragment(activity, "hosp_guide_prepay_fragment_upload_image", activity.mUploadFragment);
        activity.mTVMaxPayTitle = (TextView) getView(activity, "hosp_guide_prepay_tv_service_max", activity.mTVMaxPayTitle);
        activity.mTVPayDays = (TextView) getView(activity, "hosp_guide_prepay_tv_pay_days", activity.mTVPayDays);
        activity.mTVPayCost = (TextView) getView(activity, "hosp_guide_prepay_tv_total_cost", activity.mTVPayCost);
    }

    @Override
    protected int layoutResource(final T activity, final Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app's package.
        return activity.getResources().getIdentifier("activity_hospital_guide_prepay", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(final T activity, final Bundle extras) {
        if (extras != null) {
            // Checking the key first leaves mDoctorDetail untouched when the extra is absent; a
            // value of another type would fail the cast with ClassCastException.
            if (extras.containsKey("clinic_doc_detail")) {
                activity.mDoctorDetail = (ClinicDoctorDetail) extras.get("clinic_doc_detail");
            }
        }
    }
}
