/*
 * Gives FindHospitalListFragment the layout named fragment_refreshable_listview_demo, resolved by
 * name at run time.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindHospitalListFragment$$Processor<T extends FindHospitalListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context p) {
        return t.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", p.getPackageName());
    }
}
