/*
 * Connects OfflineClinicDateActivity to its layout, views and launch extras. layoutResource finds
 * the layout by name at runtime. bindViewsInternal gives each of the two month labels its own
 * click listener and assigns the activity's view fields. parseExtrasInternal copies string extras
 * into the activity's fields.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OfflineClinicDateActivity$$Processor<T extends OfflineClinicDateActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app package.
        return target.getResources().getIdentifier("activity_offline_clinic_appoint_date", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View v = null;
        Object listener = null;

        // The left and right labels each get a separate listener object. The same two views are
        // bound to mDateLeftTV and mDateRightTV further down.
        v = getView(target, "clinic_appoint_date_left", null);
        if(v != null) {
            listener = new DateInfoClickListener(this, target);
            v.setOnClickListener((View.OnClickListener)listener);
        }

        v = getView(target, "clinic_appoint_date_right", null);
        if(v != null) {
            listener = new DateInfoSecondClickListener(this, target);
            v.setOnClickListener((View.OnClickListener)listener);
        }

        // Uses the same ids as the clickable views above, so these fields refer to the labels
        // whose listeners were just set.
        target.mDateLeftTV = (android.widget.TextView) getView(target, "clinic_appoint_date_left", target.mDateLeftTV);
        target.mDateRightTV = (android.widget.TextView) getView(target, "clinic_appoint_date_right", target.mDateRightTV);

        target.mTimeGridView = (android.widget.GridView) getView(target, "appoint_time_gridview", target.mTimeGridView);
        target.mWeekGridView = (android.widget.GridView) getView(target, "appoint_time_week_gridview", target.mWeekGridView);
        target.mGridBkg = getView(target, "appoint_time_layout_grid_bkg", target.mGridBkg);

        target.mContentView = getView(target, "appoint_time_date_layout", target.mContentView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, every field keeps its declared value; for example, mDate stays the empty
        // string.
        if (extras == null) {
            return;
        }

        // Bundle.getString returns the second argument when the key is missing, so absent keys
        // leave the current field value in place.
        target.mDoctorId = extras.getString("f4", target.mDoctorId);
        target.mClinicInfoId = extras.getString("clinic_appoint_info_id", target.mClinicInfoId);
        target.mDoctorName = extras.getString("f5", target.mDoctorName);
        target.mClinicInfo = extras.getString("j7", target.mClinicInfo);
        target.mDate = extras.getString("h12", target.mDate);
    }

}
