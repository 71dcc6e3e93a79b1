/*
 * Supplies the first-add screen's layout by name and reads its "k1" boolean extra into
 * isFromVertical.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileFirstAddActivity$$Processor<T extends PatientProfileFirstAddActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_edit_patient_profile", "layout", context.getPackageName());
    }

    @Override
	protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Passing the field as the default keeps its false initializer when the key is absent.
            target.isFromVertical = extras.getBoolean("k1",
                    target.isFromVertical);
        }
    }
}
