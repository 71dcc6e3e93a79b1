/*
 * Prepares AppointTimeActivity. It resolves the activity_appoint_time layout and attaches click
 * listeners to the two date arrows and the confirm button. It then binds the other views to fields
 * and reads the doctor info, patient name, appoint id and URL extras. A listener is attached only
 * when its view is found, but field binding runs either way.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AppointTimeActivity$$Processor<T extends AppointTimeActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_appoint_time", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        // The left arrow gets the forward-date listener and the right arrow the backward one,
        // matching the ids on goForwardDate and goBackwardDate.
        View appoint_time_imageview_left_arrow = this.getView(t, "appoint_time_imageview_left_arrow", null);
        if (appoint_time_imageview_left_arrow != null) {
            appoint_time_imageview_left_arrow
                    .setOnClickListener(new ForwardDateClickListener(this, t));
        }
        View appoint_time_imageview_right_arrow = this.getView(t, "appoint_time_imageview_right_arrow", null);
        if (appoint_time_imageview_right_arrow != null) {
            appoint_time_imageview_right_arrow
                    .setOnClickListener(new BackwardDateClickListener(this, t));
        }
        View appoint_time_button_confirm = this.getView(t, "appoint_time_button_confirm", null);
        if (appoint_time_button_confirm != null) {
            appoint_time_button_confirm
                    .setOnClickListener(new ConfirmButtonClickListener(this, t));
        }
        t.mContentView = this.getView(t, "appoint_time_layout", t.mContentView);
        t.mPatientNameTextView = (TextView) this.getView(t, "appoint_time_textview_patient_name",
                t.mPatientNameTextView);
        t.mDateTextView = (TextView) this.getView(t, "appoint_time_textview_date", t.mDateTextView);
        // The arrows are also bound to fields, which renderDateView uses to toggle their
        // visibility.
        t.mLeftArrow = (ImageView) this.getView(t, "appoint_time_imageview_left_arrow", t.mLeftArrow);
        t.mRightArrow = (ImageView) this.getView(t, "appoint_time_imageview_right_arrow", t.mRightArrow);
        t.mTimeGridView = (GridView) this.getView(t, "appoint_time_gridview", t.mTimeGridView);
        t.mTimeListView = (ListView) this.getView(t, "appoint_time_listview", t.mTimeListView);
        t.mAppointTimeTextView = (TextView) this.getView(t, "appoint_time_textview_time", t.mAppointTimeTextView);
        t.mConfirmButton = (Button) this.getView(t, "appoint_time_button_confirm", t.mConfirmButton);
        t.mGridBkg = this.getView(t, "appoint_time_layout_grid_bkg", t.mGridBkg);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // The doctor info is read with get and a cast, and only when z13 is present, so
            // without it mDoctorInfo keeps its value. A value of another type throws
            // ClassCastException.
            if (extras.containsKey("z13")) {
                t.mDoctorInfo = (AppointDoctorInfoList.AppointDoctorInfo) extras.get("z13");
            }
            // With getString's default, missing keys leave the patient name, appoint id and URL
            // unchanged.
            t.mPatientName = extras.getString("z1", t.mPatientName);
            t.mAppointId = extras.getString("z0", t.mAppointId);
            t.mUrl = extras.getString("z5", t.mUrl);
        }
    }
}
