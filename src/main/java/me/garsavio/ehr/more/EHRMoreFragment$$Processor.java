/*
 * Resolves the fragment's layout by resource name at runtime rather than by a compiled id; an
 * unknown name gives 0.
 */
package me.garsavio.ehr.more;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRMoreFragment$$Processor<T extends EHRMoreFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context ctx) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", ctx.getPackageName());
    }
}
