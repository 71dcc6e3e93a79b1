/*
 * Binds the views, click listeners and intent extra of HealthProfileNecessaryInfoActivity by
 * resource name, following the annotations on that activity.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthProfileNecessaryInfoActivity$$Processor<T extends HealthProfileNecessaryInfoActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Resolves the layout id at runtime from its name in the app's package; getIdentifier
        // yields 0 when no such layout exists.
        return target.getResources().getIdentifier("activity_health_necessary_info", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View nextStepButton = this.getView(target, "next_step", null);
        // Each listener is attached only when its view is found, so a layout without that id
        // leaves the click unwired instead of crashing.
        if (nextStepButton != null) {
            nextStepButton.setOnClickListener(new NecessaryInfoNextStepListener(this, target));
        }
        View setIdentityCardView = this.getView(target, "activity_health_profile_layout_id", null);
        if (setIdentityCardView != null) {
            setIdentityCardView.setOnClickListener(new NecessaryInfoIdentityCardListener(this, target));
        }
        // The current field value is passed along with each lookup.
        target.mNameView = (EditText) this.getView(target, "activity_health_profile_et_name", target.mNameView);
        target.mNameLayout = (LinearLayout) this.getView(target, "activity_health_profile_layout_name", target.mNameLayout);
        target.mIdView = (TextView) this.getView(target, "activity_health_profile_et_id", target.mIdView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        if (bundle != null) {
            // The extra is copied only when the key is present, so a missing key leaves
            // mPersonalDetail null and the activity then fetches the detail itself. The cast
            // throws if the extra is some other type.
            if (bundle.containsKey("z13")) {
                target.mPersonalDetail = (HealthPersonalDetail) bundle.get("z13");
            }
        }
    }

}
