/*
 * Binds the doctor-detail activity to its layout, views and launch extras by looking up resource
 * ids from their string names. bindViewsInternal attaches click listeners to the check-time text
 * and the go-now button, then fills the activity's view fields. parseExtrasInternal copies the
 * doctor record from "clinic_doc_detail" and the selected flag from "h10".
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineDoctorDetailActivity$$Processor<T extends OnlineDoctorDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name in the app's package.
        return target.getResources().getIdentifier("activity_online_doctor_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View tv_check_time = getView(target, "online_detail_tv_check_time", null);
        // A listener is attached only when the lookup returns a view.
        if (tv_check_time != null) {
            tv_check_time.setOnClickListener(new CheckTimeClickListener(this, target));
        }
        View btn_select = getView(target, "online_detail_btn_go_now", null);
        if (btn_select != null) {
            btn_select.setOnClickListener(new PickClickListener(this, target));
        }

        target.mPortrait = (WebImageView) getView(target, "online_detail_riv_portrait", target.mPortrait);
        target.mName = (TextView) getView(target, "online_detail_tv_name", target.mName);
        target.mDocTitle = (TextView) getView(target, "online_detail_tv_title", target.mDocTitle);
        target.mHospital = (TextView) getView(target, "online_detail_tv_hospital", target.mHospital);
        target.mClinic = (TextView) getView(target, "online_detail_tv_clinic", target.mClinic);
        target.mTimes = (TextView) getView(target, "online_detail_tv_pick_times", target.mTimes);
        target.mDesc = (TextView) getView(target, "online_detail_tv_intro", target.mDesc);
        // The go-now id is looked up again here, so this button field is the same view that
        // received PickClickListener above.
        target.mSelectButton = (Button) getView(target, "online_detail_btn_go_now", target.mSelectButton);
        target.mServiceList = (TextView) getView(target, "online_detail_tv_service_list", target.mServiceList);
        target.mExperienceView = (TextView) getView(target, "online_detail_tv_experience", target.mExperienceView);
        target.mRateView = (TextView) getView(target, "online_detail_tv_rate", target.mRateView);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {

        if (extras != null) {
            // Keeps the existing mDocInfo when the key is absent; the cast fails if the extra
            // holds another type.
            if (extras.containsKey("clinic_doc_detail")) {
                target.mDocInfo = (OnlineDoctorInfo) extras.get("clinic_doc_detail");
            }
            // Falls back to the field's current value, which is false, when "h10" is missing.
            target.mIsDocSelected = extras.getBoolean("h10", target.mIsDocSelected);
        }

    }

}
