/*
 * Connects the sex selection activity to its layout and intent extras. It supplies the layout id,
 * attaches the next-button click handler and fills the view fields. It also copies two boolean
 * extras into the activity.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SurveySexSelectActivity$$Processor <T extends SurveySexSelectActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(final T activity, final Context context) {
        return R.layout.activity_survey_sex_select;
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        // The next button is looked up here for the click handler and again below for the field,
        // both by the same id.
        View view = this.getView(activity, R.id.survey_sex_select_button_next, null);
        if (view != null) {
            view.setOnClickListener(new SexNextClickListener(this, activity));
        }
        activity.mRadioGroup = (RadioGroup)this.getView(activity, R.id.survey_sex_select_radiogroup, activity.mRadioGroup);
        activity.mFemaleRadioButton = (RadioButton)this.getView(activity, R.id.survey_sex_select_button_female, activity.mFemaleRadioButton);
        activity.mMaleRadioButton = (RadioButton)this.getView(activity, R.id.survey_sex_select_button_male, activity.mMaleRadioButton);
        activity.mNextButton = (Button)this.getView(activity, R.id.survey_sex_select_button_next, activity.mNextButton);
    }

    @Override
    protected void parseExtrasInternal(final T activity, final Bundle bundle) {
        // With no extras bundle the fields keep their declared defaults; with a bundle, a missing
        // key falls back to the field's current value through getBoolean's default.
        if (bundle != null) {
            activity.mFromPush = bundle.getBoolean("ARG_FROM_PUSH", activity.mFromPush);
            activity.mFromTask = bundle.getBoolean("activity_from", activity.mFromTask);
        }
    }
}
