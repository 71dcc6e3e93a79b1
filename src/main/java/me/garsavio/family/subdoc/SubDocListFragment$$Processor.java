/*
 * Supplies SubDocListFragment's layout by looking up the named layout resource at run time with
 * getIdentifier, which returns 0 if the name is not found.
 */
package me.garsavio.family.subdoc;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SubDocListFragment$$Processor<T extends SubDocListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
