/*
 * Prepares KeySearchDoctorListFragment: it resolves the list layout by name and copies the filter,
 * sort and keyword from the arguments into the fragment's fields.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class KeySearchDoctorListFragment$$Processor<T extends KeySearchDoctorListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        Resources appResource = target.getResources();
        // getIdentifier returns 0 if the layout name is not found in the app package.
        return appResource.getIdentifier("fragment_refreshable_listview_demo", "layout", ctx.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Set only when present; otherwise the field keeps its default object.
            if (extras.containsKey("z13")) {
                target.mFilterInfo = (FindDoctorFilterInfo) extras.get("z13");
            }
            target.mSort = extras.getString("z12", target.mSort);
            target.mSearchKey = extras.getString("z7", target.mSearchKey);
        }
    }
}
