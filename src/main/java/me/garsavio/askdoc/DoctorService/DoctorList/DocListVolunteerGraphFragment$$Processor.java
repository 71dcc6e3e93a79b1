/*
 * Supplies the fragment's layout by looking up the resource named
 * fragment_refreshable_listview_demo in the app package at runtime; an unknown name yields 0.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DocListVolunteerGraphFragment$$Processor<T extends DocListVolunteerGraphFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
