/*
 * Resolves FamousDocNewsListFragment's layout by the name "fragment_refreshable_listview_demo" in
 * the app's package; if no layout has that name, getIdentifier returns 0.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FamousDocNewsListFragment$$Processor<T extends FamousDocNewsListFragment>
        extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier(
                "fragment_refreshable_listview_demo", "layout",
                context.getPackageName());
    }
}
