/*
 * Binds KeySearchDoctorListActivity by resource name. It resolves the layout, attaches click
 * listeners to the search bar and the back icon, binds the search text view, and copies the
 * filter, sort and keyword extras into the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class KeySearchDoctorListActivity$$Processor<T extends KeySearchDoctorListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        Resources appResource = target.getResources();
        // Resources.getIdentifier yields 0 when no layout has this name in the app package.
        return appResource.getIdentifier("activity_key_search_doctor_list", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view = getView(target, "key_search_doc_rl_search", null);
        // A missing view just gets no listener; the other bindings still run.
        if (view != null) {
            view.setOnClickListener(new SearchClickListener(this, target));
        }
        View backPressView = getView(target, "key_search_doc_iv_backpress", null);
        if (backPressView != null) {
            backPressView.setOnClickListener(new ListClickListener(this, target));
        }
        target.mSearchView = (TextView)getView(target, "key_search_doc_tv_search", target.mSearchView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Replaced only when the key exists, so an absent key keeps the default
            // FindDoctorFilterInfo; the stored value must be a FindDoctorFilterInfo or the cast
            // fails.
            if (extras.containsKey("z13")) {
                target.mFilterInfo = (FindDoctorFilterInfo) extras.get("z13");
            }
            // Absent keys keep the current defaults, which are the "default" sort and an empty
            // keyword.
            target.mSortType = extras.getString("z12", target.mSortType);
            target.mSearchKey = extras.getString("z7", target.mSearchKey);
        }
    }
}
