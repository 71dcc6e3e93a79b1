/*
 * Sets up FamilyDoctorStartAskActivity. It resolves the activity_start_ask layout by name at run
 * time and copies the doctor id from the extras under key f4. With no extras, or no such key, the
 * field keeps its current value.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyDoctorStartAskActivity$$Processor<T extends FamilyDoctorStartAskActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T t, Context context) {
        Resources res = t.getResources();
        return res.getIdentifier("activity_start_ask", "layout",
                context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            t.mDoctorId = extras.getString("f4", t.mDoctorId);
        }
    }
}
