/*
 * Resolves the fragment's layout resource id at runtime by looking up the layout named
 * fragment_ehr_history in the host package's resources.
 */
package me.garsavio.ehr;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRHistoryFragment$$Processor<T extends EHRHistoryFragment> extends V4FragmentProcessor<T>  {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_ehr_history", "layout", context.getPackageName());
    }

}
