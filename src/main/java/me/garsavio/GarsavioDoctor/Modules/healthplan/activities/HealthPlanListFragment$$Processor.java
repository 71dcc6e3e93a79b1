/*
 * Supplies the layout for HealthPlanListFragment, resolving it by name at runtime from the
 * fragment's resources in the app's package.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthPlanListFragment$$Processor<T extends HealthPlanListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

}
