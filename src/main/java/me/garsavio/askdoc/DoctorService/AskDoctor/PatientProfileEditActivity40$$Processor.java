/*
 * Resolves the shared activity_edit_patient_profile layout by name for the edit activity. It
 * overrides nothing else.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileEditActivity40$$Processor<T extends PatientProfileEditActivity40> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_edit_patient_profile", "layout", context.getPackageName());
    }
}
