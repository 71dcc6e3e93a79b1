/*
 * Resolves the activity layout by name and copies extras "m6", "z0" and "z5" into the city,
 * appointment ID and URL. A field keeps its current value when its key is absent or when there are
 * no extras.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AppointDoctorListActivity$$Processor<T extends AppointDoctorListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_appoint_doctor_list", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            t.mCity = extras.getString("m6", t.mCity);
            t.mAppointId = extras.getString("z0", t.mAppointId);
            t.mUrl = extras.getString("z5", t.mUrl);
        }
    }
}
