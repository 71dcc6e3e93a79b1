/*
 * Gives AddRegListFragment its layout by resolving fragment_refreshable_listview_demo by name
 * through the fragment's resources; a missing name yields 0.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AddRegListFragment$$Processor<T extends AddRegListFragment> extends V4FragmentProcessor<T>{
    @Override
    protected int layoutResource(T fragment, Context context) {
       return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
