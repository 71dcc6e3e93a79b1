/*
 * Resolves the doctor list fragment's layout at run time from the name
 * "fragment_online_doctor_list" in the app's package, matching its @ContentView idStr;
 * getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class OnlineDoctorListFragment$$Processor<T extends OnlineDoctorListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_online_doctor_list", "layout", context.getPackageName());
    }

}
