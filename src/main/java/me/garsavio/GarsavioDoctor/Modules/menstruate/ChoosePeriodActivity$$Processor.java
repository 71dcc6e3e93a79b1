/*
 * Binds ChoosePeriodActivity. It supplies activity_choose_period, hooks the back-to-home, record
 * and remind views to click listeners built from this processor and the target, stores two views
 * in the activity's fields, and reads the first-upgrade flag from the launch extras.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ChoosePeriodActivity$$Processor<T extends ChoosePeriodActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(final T target, Context ctx) {
        return R.layout.activity_choose_period;
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view = null;

        // Parse @ClickResponder annotation
        view = getView(target, R.id.back_to_home, null);
        if (view != null) {
            view.setOnClickListener(new BackToHomeClickListener(this, target));
        }
        view = getView(target, R.id.record, null);
        if (view != null) {
            view.setOnClickListener(new RecordLayoutClickListener(this, target));
        }
        view = getView(target, R.id.remind, null);
        if (view != null) {
            view.setOnClickListener(new RemindLayoutClickListener(this, target));
        }
        
        // Parse @ViewBinding annotations.
        target.mTitleLayout = getView(target, R.id.title_layout, target.mTitleLayout);
        // back_to_home is both a click target and a stored field, so onContinueCreate can hide it.
        target.mBackToHomeView = getView(target, R.id.back_to_home, target.mBackToHomeView);
    }

    @Override
    protected void parseExtrasInternal(final T target, Bundle extras) {
        // The field's current value is passed as the default, so with no extras or no such key it
        // keeps its initial value of false.
        if (extras != null){
             target.isFirstUpgrade = extras.getBoolean("ARG_MENSTRUATE_FIRST_UPGRADE", target.isFirstUpgrade);
        }
    }
}
