/*
 * Resolves the list fragment's layout at runtime by looking up the resource named
 * fragment_refreshable_listview_demo in the app package; getIdentifier yields 0 if no layout has
 * that name.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FamousDoctorListFragment$$Processor<T extends FamousDoctorListFragment> extends V4FragmentProcessor<T> {
    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected int layoutResource(T frag, Context ctx) {
        return frag.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", ctx.getPackageName());
    }
}
