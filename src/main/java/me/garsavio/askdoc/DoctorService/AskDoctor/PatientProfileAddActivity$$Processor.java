/*
 * Gives PatientProfileAddActivity its layout by resolving "activity_edit_patient_profile" by name
 * in the app package at runtime, which yields 0 if no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileAddActivity$$Processor<T extends PatientProfileAddActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_edit_patient_profile", "layout",
                context.getPackageName());
    }
}
