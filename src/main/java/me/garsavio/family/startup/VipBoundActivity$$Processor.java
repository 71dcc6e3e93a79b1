/*
 * Sets up VipBoundActivity: it looks up the activity_vip_bound layout by name and attaches a
 * BoundBindClickListener to vip_bound_tv_bind if that view exists. It also copies intent extras
 * into the annotated fields.
 */
package me.garsavio.family.startup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipBoundActivity$$Processor<T extends me.garsavio.family.startup.VipBoundActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier(
                "activity_vip_bound", "layout",
                context.getPackageName()
        );
    }

    @Override
    protected void bindViewsInternal(T t) {
        // View binding
        View view = getView(t, "vip_bound_tv_bind", null);
        if (view != null) {
            view.setOnClickListener(new BoundBindClickListener(this, t));
        }
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        // Each field's current value serves as the default, so a missing key or null extras leaves
        // the field as it was.
        if (extras != null) {
            // IntentArg binding
            t.mDoctorId = extras.getString("f4", t.mDoctorId);
            t.mVerticalType = extras.getString("vertical_type", t.mVerticalType);
        }
    }
}
