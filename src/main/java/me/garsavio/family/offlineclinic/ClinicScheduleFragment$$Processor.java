/*
 * Resolves the schedule fragment's list layout by name. When extras exist, it copies the
 * "clinic_appoint_info_id" string into the fragment's field and keeps the current value if that
 * key is absent.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ClinicScheduleFragment$$Processor<T extends ClinicScheduleFragment> extends V4FragmentProcessor<T> {

    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras == null) {
            return;
        }
        t.mClinicInfoId = extras.getString("clinic_appoint_info_id", t.mClinicInfoId);
    }
}
