/*
 * Restores the fragment's doctor ID from a non-null saved Bundle under "f4", keeping the current
 * value when the key is absent. It also resolves the "fragment_refreshable_listview_demo" layout
 * by name in the context's package.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ClinicDoctorAskProblemListFragment$$Processor<T extends ClinicDoctorAskProblemListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            target.mDoctorId = savedInstanceState.getString("f4", target.mDoctorId);
        }
    }

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
