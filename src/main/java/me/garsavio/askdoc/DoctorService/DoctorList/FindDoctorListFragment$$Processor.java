/*
 * Resolves the list fragment's layout by name and copies its arguments into the @IntentArgs
 * fields, with the same keys and null guards as the activity. mSortType is filled only if the
 * copied intent extras carry z12, because FindDoctorListFragment.instantiate passes only the
 * filter, clinic and search key by key.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.ClinicInfo;

public class FindDoctorListFragment$$Processor<T extends FindDoctorListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout",
                context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if(bundle != null){
            fragment.mSearchKey = bundle.getString("z7",fragment.mSearchKey);
            if(bundle.containsKey("z13"))
                fragment.mFilterInfo = (FindDoctorFilterInfo)bundle.get("z13");
            fragment.mSortType = bundle.getString("z12",fragment.mSortType);
            if(bundle.containsKey("j7"))
                fragment.mClinicInfo = (ClinicInfo)bundle.get("j7");
        }
    }

}
