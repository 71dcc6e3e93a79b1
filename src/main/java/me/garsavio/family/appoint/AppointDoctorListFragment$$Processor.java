/*
 * Binds AppointDoctorListFragment to its resources by name. It resolves the
 * fragment_appoint_doctor_list layout, binds the three block-hint views, and copies the f2, m6, z0
 * and z5 extras into the clinic id, city, appoint id and URL fields.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AppointDoctorListFragment$$Processor<T extends AppointDoctorListFragment>
        extends
            V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when the app package has no layout of that name.
        return t.getResources().getIdentifier("fragment_appoint_doctor_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.mBlockRootView = (LinearLayout) this.getView(sourceView, "appoint_block_ll_root", t.mBlockRootView);
        t.mBlockView = (TextView) this.getView(sourceView, "appoint_block_tv_hint", t.mBlockView);
        t.mCallView = (TextView) this.getView(sourceView, "appoint_block_tv_call", t.mCallView);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // getString with a default returns the field's current value when the key is absent,
            // so a missing extra keeps initializers such as the empty clinic id.
            t.mClinicId = extras.getString("f2", t.mClinicId);
            t.mCity = extras.getString("m6", t.mCity);
            t.mAppointId = extras.getString("z0", t.mAppointId);
            t.mUrl = extras.getString("z5", t.mUrl);
        }
    }
}
