/*
 * Supplies HospitalGuideHistoryFragment's layout by looking up fragment_refreshable_listview_demo
 * by name in the app package at runtime. The lookup yields 0 if no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospitalGuideHistoryFragment$$Processor<T extends HospitalGuideHistoryFragment>
        extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
