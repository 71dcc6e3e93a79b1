/*
 * Resolves the schedule activity's layout by name at run time and copies two string extras into
 * its fields. A missing key keeps the field's current value, and null extras leave both fields
 * untouched.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicScheduleActivity$$Processor<T extends ClinicScheduleActivity> extends ActivityProcessor<T> {

    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("offline_clinic_schedule_table_layout", "layout", context
                .getPackageName());
    }

    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras == null) {
            return;
        }
        t.mClinicName = extras.getString("f3", t.mClinicName);
        t.mClinicInfoId = extras.getString("clinic_appoint_info_id", t.mClinicInfoId);
    }
}
