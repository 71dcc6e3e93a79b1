/*
 * Wires FillInfoActivity to its layout through the generic ActivityProcessor hooks. It names the
 * layout and copies the user type from the intent extras. It attaches a forwarding click listener
 * to each of the five tappable views and fills the four TextView fields. Each listener only calls
 * the matching annotated method on the activity, so this class turns the activity's annotations
 * into plain listener objects.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class FillInfoActivity$$Processor<T extends FillInfoActivity> extends ActivityProcessor<T> {

    @Override
    protected void bindViewsInternal(final T fillInfoActivity) {
        // Each lookup result is null-checked, so a layout without this id gets no listener and
        // raises no error.
        Object view = getView(fillInfoActivity, R.id.age_select_layout, null);
        if (view != null) {
            ((View) view).setOnClickListener(new AgeChoiceClickListener(this, fillInfoActivity));
        }
        view = getView(fillInfoActivity, R.id.menstruate_duration_select_layout, null);
        if (view != null) {
            ((View) view).setOnClickListener(new DurationClickListener(this, fillInfoActivity));
        }
        view = getView(fillInfoActivity, R.id.menstruate_cycle_select_layout, null);
        if (view != null) {
            ((View) view).setOnClickListener(new CycleChoiceClickListener(this, fillInfoActivity));
        }
        view = getView(fillInfoActivity, R.id.start_time_select_layout, null);
        if (view != null) {
            ((View) view).setOnClickListener(new StartTimeClickListener(this, fillInfoActivity));
        }
        view = getView(fillInfoActivity, R.id.submit, null);
        if (view != null) {
            ((View) view).setOnClickListener(new SubmitClickListener(this, fillInfoActivity));
        }
        // The TextView fields are assigned here. Each getView call gets the field's current value
        // as its third argument, where the listener lookups above pass null.
        fillInfoActivity.mAgeSelectView = (TextView) getView(fillInfoActivity, R.id.age_select_view, fillInfoActivity.mAgeSelectView);
        fillInfoActivity.mStartTimeSelectView = (TextView) getView(fillInfoActivity, R.id.start_time_select_view, fillInfoActivity.mStartTimeSelectView);
        fillInfoActivity.mMenstruateDurationSelectView = (TextView) getView(fillInfoActivity, R.id.menstruate_duration_select_view, fillInfoActivity.mMenstruateDurationSelectView);
        fillInfoActivity.mMenstruateCycleSelectView = (TextView) getView(fillInfoActivity, R.id.menstruate_cycle_select_view, fillInfoActivity.mMenstruateCycleSelectView);
    }

    @Override
    protected void parseExtrasInternal(T fillInfoActivity, Bundle bundle) {
        if (bundle != null) {
            // Same key as the activity's @IntentArgs. When the extra is absent, the field's
            // initial value is kept, and ensureFocusType then rejects it.
            fillInfoActivity.mFocusType = bundle.getString("ARG_MENSTRUATE_USER_TYPE", fillInfoActivity.mFocusType);
        }
    }

    @Override
    protected int layoutResource(T fillInfoActivity, Context context) {
        // Returns the same layout as the activity's @ContentView annotation.
        return R.layout.activity_fill_info;
    }
}
