/*
 * Supplies the layout and view bindings for AppointDoctorFilterFragment. The layout ID is looked
 * up by resource name at runtime. Binding then attaches a click listener to each of the three
 * filter rows and fills the fragment's four view fields. Each listener is given both this
 * processor and the fragment instance.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AppointDoctorFilterFragment$$Processor<T extends AppointDoctorFilterFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier resolves the layout by name against the app's package and returns 0 when
        // no resource of that name exists.
        return t.getResources().getIdentifier("fragment_doctor_filter", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        View widget = getView(view, "filter_ll_clinic", null);
        if (widget != null) {
            widget.setOnClickListener(new ClinicClickListener(this, t));
        }
        widget = getView(view, "filter_ll_nearby", null);
        if (widget != null) {
            widget.setOnClickListener(new NearbyClickListener(this, t));
        }
        widget = getView(view, "filter_ll_time", null);
        if (widget != null) {
            widget.setOnClickListener(new TimeClickListener(this, t));
        }
        // The fragment's current field value is passed as the third argument, which getView
        // receives alongside the resource name.
        t.mRootLayout = (LinearLayout) getView(view, "filter_ll_root", t.mRootLayout);
        t.mClinicView = (TextView) getView(view, "filter_tv_clinic", t.mClinicView);
        t.mLocationView = (TextView) getView(view, "filter_tv_nearby", t.mLocationView);
        t.mTimeView = (TextView) getView(view, "filter_tv_time", t.mTimeView);
    }
}
