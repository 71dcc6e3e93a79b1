/*
 * Wires BabyHealthProfileActivity by resource name rather than by compiled ids. The layout is
 * looked up by name. Four rows get click listeners that hold both this object and the activity.
 * The four ViewBinding fields are filled, and the doctor id is read from the extras. getView gets
 * the field's current value as its third argument, and null for the rows that only need a
 * listener.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the baby profile layout, its row click handlers, its views and the doctor id extra.
 */
public class BabyHealthProfileActivity$$Processor<T extends BabyHealthProfileActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return activity.getResources().getIdentifier("activity_baby_health_profile", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, "parent_layout", null);
        // A view that is not found gets no listener, and binding goes on with the next row.
        if (view != null)
            view.setOnClickListener(new BabyParentLayoutClickListener(this, activity));
        view = getView(activity, "baby_health_profile_iv_avatar", null);
        if (view != null)
            view.setOnClickListener(new BabyAvatarClickListener(this, activity));
        view = getView(activity, "baby_health_profile_layout_age", null);
        if (view != null)
            view.setOnClickListener(new BabyAgeClickListener(this, activity));
        view = getView(activity, "baby_health_profile_layout_gender", null);
        if (view != null)
            view.setOnClickListener(new BabyGenderClickListener(this, activity));
        // The avatar is looked up twice: once above to attach its click listener, and once here to
        // store it in the field.
        activity.mAvatarView = (WebImageView) getView(activity, "baby_health_profile_iv_avatar", (View) activity.mAvatarView);
        activity.mNameView = (EditText) getView(activity, "baby_health_profile_et_name", (View) activity.mNameView);
        activity.mGenderView = (TextView) getView(activity, "baby_health_profile_tv_gender", (View) activity.mGenderView);
        activity.mAgeView = (TextView) getView(activity, "baby_health_profile_tv_age", (View) activity.mAgeView);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        if (extras != null) {
            // The current mDoctorId is the default, so when the "f4" key is missing the field
            // keeps its earlier value instead of becoming null.
            activity.mDoctorId = extras.getString("f4", activity.mDoctorId);
        }
    }
}
