/*
 * Connects OfflineClinicInfoCreateActivity to its layout, views and launch extras. layoutResource
 * finds the layout by name. bindViewsInternal gives the submit button and the appointment time
 * label their own click listeners, then assigns three text inputs, two labels and the button to
 * the activity's fields. parseExtrasInternal copies nine string extras and one int extra, keeping
 * the current field value when a key is absent.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OfflineClinicInfoCreateActivity$$Processor<T extends OfflineClinicInfoCreateActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // Returns 0 if no layout with this name exists in the package.
        return target.getResources().getIdentifier("activity_ehr_offline_clinic", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View v = null;
        Object listener = null;

        v = getView(target, "ehr_profile_btn_submit", null);
        if(v != null) {
            listener = new ProfileSubmitClickListener(this, target);
            v.setOnClickListener((View.OnClickListener)listener);
        }

        // The time label is clickable and is also bound to mClinicAppointTimeTV below, so one view
        // both shows the chosen time and starts the choice.
        v = getView(target, "appoint_clinic_choose_time", null);
        if(v != null) {
            listener = new AppointTimeChooseClickListener(this, target);
            v.setOnClickListener((View.OnClickListener)listener);
        }

        target.mClinicAppointName = (android.widget.EditText) getView(target, "offline_clinic_appoint_name", target.mClinicAppointName);
        target.mClinicAppointID = (android.widget.EditText) getView(target, "offline_clinic_appoint_id", target.mClinicAppointID);
        target.mClinicAppointPhone = (android.widget.EditText) getView(target, "offline_clinic_appoint_phone", target.mClinicAppointPhone);
        target.mClinicAppointTimeTV = (android.widget.TextView) getView(target, "appoint_clinic_choose_time", target.mClinicAppointTimeTV);
        target.mClinicAddressTV = (android.widget.TextView) getView(target, "clinic_appoint_address", target.mClinicAddressTV);
        // The same view that received ProfileSubmitClickListener above.
        target.mConfirmButton = (android.widget.Button) getView(target, "ehr_profile_btn_submit", target.mConfirmButton);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, mClinicAppointTime stays "" and mFrom stays 0.
        if (extras == null) {
            return;
        }

        target.mRecommendDoctorId = extras.getString("recommend_doctor_id", target.mRecommendDoctorId);
        target.mClinicDoctorId = extras.getString("clinic_doctor_id", target.mClinicDoctorId);
        target.mDoctorId = extras.getString("f4", target.mDoctorId);
        target.mClinicAddress = extras.getString("clinic_address", target.mClinicAddress);
        target.mClinicInfoId = extras.getString("clinic_appoint_info_id", target.mClinicInfoId);
        target.mDoctorName = extras.getString("f5", target.mDoctorName);
        target.mClinicName = extras.getString("f3", target.mClinicName);
        target.mPrice = extras.getString("clinic_price", target.mPrice);
        // Keeps the "" default when absent. The activity shows this value and falls back to it for
        // the booking date.
        target.mClinicAppointTime = extras.getString("clinic_appoint_time", target.mClinicAppointTime);
        // Bundle.getInt returns the field's current value, 0 for a fresh int field, when k1 is
        // missing. toNext only adds the channel fields when this is 1.
        target.mFrom = extras.getInt("k1", target.mFrom);
    }

}
