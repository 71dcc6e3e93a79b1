/*
 * Binds the appointment time screen to its layout, views and launch arguments by resource name.
 * bindViewsInternal resolves the grid, the confirm button and two text views into activity fields
 * and attaches the confirm click listener. parseExtrasInternal fills six string fields from the
 * launch bundle.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OfflineClinicAppointTimesActivity$$Processor<T extends OfflineClinicAppointTimesActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_offline_clinic_appoint_time", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        // The confirm button is looked up twice, once here to attach the listener and again to
        // store it in mConfirmButton; no listener is attached if the view is absent.
        View view = getView(t, "appoint_time_button_confirm", null);
        if (view != null) {
            view.setOnClickListener(new AppointTimesConfirmClickListener(this, t));
        }
        t.mTimeGridView = (GridView) getView(t,"appoint_time_gridview",  t.mTimeGridView);
        t.mConfirmButton = (Button) getView(t,"appoint_time_button_confirm",  t.mConfirmButton);
        t.mAppointInfoTV = (TextView) getView(t,"clinic_appoint_info_tv",  t.mAppointInfoTV);
        t.mAppointTimeTV = (TextView) getView(t,"clinic_appoint_time_tv",  t.mAppointTimeTV);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // Each key falls back to the field's current value, so absent extras and a null bundle
        // leave fields unchanged.
        if (bundle != null) {
            t.mDate = bundle.getString("h12", t.mDate);
            t.mAppointInfo = bundle.getString("j7", t.mAppointInfo);
            t.mClinicInfoId = bundle.getString("clinic_appoint_info_id", t.mClinicInfoId);
            t.mClinicAddress = bundle.getString("clinic_address", t.mClinicAddress);
            t.mClinicPrice = bundle.getString("clinic_price", t.mClinicPrice);
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
        }
    }
}
