/*
 * Supplies PatientManageActivity's layout, views and extras. The layout is looked up by name at
 * runtime, four views are bound by id name, and the patient list and vertical type come from the
 * launch bundle.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientManageActivity$$Processor<T extends PatientManageActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return activity.getResources().getIdentifier("activity_patient_manage", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        activity.mScrollView = (ScrollView) getView(activity, "patient_manage_scrollview",
                activity.mScrollView);
        activity.mPatientList = (ListView) getView(activity, "patient_manage_list",
                activity.mPatientList);
        activity.mAddPatientLayout = (LinearLayout) getView(activity, "patient_manage_add_new_patient",
                activity.mAddPatientLayout);
        activity.mSelectPatientFinishButton = (Button) getView(activity, "patient_manage_select_finish",
                activity.mSelectPatientFinishButton);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("ask_patient_list")) {
                // The raw cast requires the stored value to be an ArrayList, or a
                // ClassCastException is thrown; a missing key leaves the list untouched.
                activity.mPatientProfileInfoList = (ArrayList) bundle.get("ask_patient_list");
            }
            // An absent key keeps the current mVerticalType.
            activity.mVerticalType = bundle.getString("vertical_type", activity.mVerticalType);
        }
    }
}
