/*
 * Wires FindDoctorListActivity up by resource name. It resolves the layout, attaches click
 * handlers and view fields by id string, and copies the extras bundle into the activity's
 * @IntentArgs fields. The id strings and bundle keys match the annotations on the activity's
 * members, so renaming one side means renaming the other.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.ClinicInfo;

public class FindDoctorListActivity$$Processor<T extends FindDoctorListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier resolves the layout by name at run time and returns 0 when no such layout
        // exists.
        return activity.getResources().getIdentifier("activity_find_doctor_list", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        View view;

        view = getView(activity, "find_doctor_textview_search", null);
        // Each click hook is attached only when the view is found in the layout.
        if(view != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.gotoSearch(v);
                }
            });
        }

        view = getView(activity, "find_doctor_imageview_back", null);
        if(view != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goBack(v);
                }
            });
        }
        activity.mSearchLayout = (LinearLayout) getView(activity, "find_doctor_search_layout", activity.mSearchLayout);
        // This is the same view whose click goes to gotoSearch, and onContinueCreate writes the
        // search key or hint into it.
        activity.mSearchText = (TextView) getView(activity, "find_doctor_textview_search", activity.mSearchText);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if(bundle != null){
            // Passing the current value as the default keeps the field unchanged when the key is
            // missing.
            activity.mSearchKey = bundle.getString("z7",activity.mSearchKey);
            // The containsKey guard keeps the field's initial FindDoctorFilterInfo when the key is
            // absent, instead of overwriting it with the null that Bundle.get returns.
            if(bundle.containsKey("z13"))
                activity.mFilterInfo = (FindDoctorFilterInfo)bundle.get("z13");
            activity.mSortType = bundle.getString("z12",activity.mSortType);
            if(bundle.containsKey("j7"))
                activity.mClinicInfo = (ClinicInfo)bundle.get("j7");
        }
    }

}
