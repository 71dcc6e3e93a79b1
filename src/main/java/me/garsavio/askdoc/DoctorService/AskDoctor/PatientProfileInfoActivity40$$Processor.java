/*
 * Connects the patient profile list screen to its layout and views: it looks up the layout by name
 * at runtime, attaches the add-profile click handler, and assigns the activity's content container
 * field.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileInfoActivity40$$Processor<T extends PatientProfileInfoActivity40>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context origin) {
        return activity.getResources()
                .getIdentifier("activity_patient_info_list_40", "layout", origin.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // android:onClick
        {
            View view = super.getView(activity, "patientprofile_textview_add", null);
            // The null check means a layout without this view gets no add handler, and nothing
            // else happens.
            if (view != null) {
                view.setOnClickListener(new AddProfileClickListener(this, activity));
            }
        }
        // The field is assigned here, and showPatientData later clears and refills this container.
        activity.mContentLayout = (LinearLayout) super.getView(
                activity, "patientprofile_linearlayout_content", activity.mContentLayout);

    }
}
