/*
 * Looks up the self-check add screen's layout by name at runtime; it reuses the edit-profile
 * layout and binds no views or extras here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileSelfCheckAddActivity$$Processor<T extends PatientProfileSelfCheckAddActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context origin) {
        return activity.getResources()
                .getIdentifier("activity_edit_patient_profile", "layout", origin.getPackageName());
    }
}
