/*
 * Supplies the fragment's layout by looking up the resource named
 * fragment_refreshable_listview_demo at run time; getIdentifier returns 0 if it is absent.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LimitedBuyDocListFragment$$Processor<T extends LimitedBuyDocListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
