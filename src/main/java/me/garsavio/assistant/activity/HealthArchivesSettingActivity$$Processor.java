/*
 * Resolves the health archive settings screen's layout and views by resource name rather than by
 * compiled id, for the activity type T or any subclass of it. layoutResource supplies the layout
 * id, and bindViewsInternal fills each view field on the target by its name.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthArchivesSettingActivity$$Processor<T extends HealthArchivesSettingActivity>
extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier searches the app's own package and returns 0 if no layout has this name.
        return target.getResources().getIdentifier("activity_health_archives_setting", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each name matches the idStr of that field's @ViewBinding annotation in the activity. The
        // cast throws ClassCastException if the view found is of another type. The protected
        // fields are reachable because this class sits in the same package.
        target.mSexLayout = (RelativeLayout) getView(target, "archives_sex_layout", target.mSexLayout);
        target.mSexTextView = (TextView) getView(target, "archives_sex_content", target.mSexTextView);
        target.mAgeLayout = (RelativeLayout) getView(target, "archives_age_layout", target.mAgeLayout);
        target.mAgeTextView = (TextView) getView(target, "archives_age_content", target.mAgeTextView);
        target.mHeightLayout = (RelativeLayout) getView(target, "archives_height_layout", target.mHeightLayout);
        target.mHeightTextView = (TextView) getView(target, "archives_height_content", target.mHeightTextView);
        target.mWeightLayout = (RelativeLayout) getView(target, "archives_weight_layout", target.mWeightLayout);
        target.mWeightTextView = (TextView) getView(target, "archives_weight_content", target.mWeightTextView);
        target.mStepTargetLayout = (RelativeLayout) getView(target, "archives_step_target_layout", target.mStepTargetLayout);
        target.mStepTargetTextView = (TextView) getView(target, "archives_step_target_content", target.mStepTargetTextView);
        target.mToNewsLayout = (RelativeLayout) getView(target, "archives_to_news_layout", target.mToNewsLayout);
        target.mbindDeviceLayout = (RelativeLayout) getView(target, "archives_thrid_party_device_bind_layout", target.mbindDeviceLayout);
    }
}
