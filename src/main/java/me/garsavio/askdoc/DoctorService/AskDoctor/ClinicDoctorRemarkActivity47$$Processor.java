/*
 * Finds the ClinicDoctorRemarkActivity47 layout by name. When launch extras exist, it reads
 * mDoctorId from key "f4" and keeps the field's current value if the key is absent.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicDoctorRemarkActivity47$$Processor<T extends ClinicDoctorRemarkActivity47> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_clinic_doctor_remarks_470", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (null != bundle) {
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
        }
    }
}
