/*
 * Gives the base processor the self check home layout, found by name, and then fills the
 * activity's view fields from views looked up by their id names. Each lookup goes through getView
 * with the field's current value as the third argument. The search view is the only one not
 * stored; it just gets a click listener that keeps this processor and the target.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the self check home layout and its views by resource name.
 */
public class SelfCheckHomeActivity$$Processor<T extends SelfCheckHomeActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_self_check_home", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        // When the layout has no self_check_search view, no listener is set and nothing fails.
        View view = getView(target, "self_check_search", null);
        if (view != null) {
            view.setOnClickListener(new SearchClickListener(this, target));
        }
        target.mSymptomView = getView(target, "self_check_symptom", target.mSymptomView);
        target.mDiseaseView = getView(target, "self_check_disease", target.mDiseaseView);
        target.mDrugsView = getView(target, "self_check_drugs", target.mDrugsView);
        target.mLabView = getView(target, "self_check_lab", target.mLabView);
        target.mHealthTestView = getView(target, "self_check_health_test", target.mHealthTestView);
        target.mAdLayout = getView(target, "self_check_ad_layout", target.mAdLayout);
        // The cast requires that self_check_ad_image, if found, is an ImageView; any other view
        // type throws ClassCastException here.
        target.mAdImage = (ImageView) getView(target, "self_check_ad_image", target.mAdImage);
        target.mAdClose = getView(target, "self_check_ad_close", target.mAdClose);
    }
}
