/*
 * Connects the status selection activity to its layout and extras. It supplies the layout id,
 * routes next-button clicks to onNextButtonClick and binds the question container and next button.
 * It also reads the sex flag and the task flag.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SurveyStatusSelectActivity$$Processor <T extends SurveyStatusSelectActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(final T activity, final Context context) {
        return R.layout.activity_survey_status_select;
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        View view = this.getView(activity, R.id.survey_status_select_button_next, null);
        if (view != null) {
            view.setOnClickListener(new StatusNextClickListener(this, activity));
        }
        activity.mContainer = (LinearLayout)this.getView(activity, R.id.survey_status_select_layout_container, activity.mContainer);
        activity.mNextButton = (Button)this.getView(activity, R.id.survey_status_select_button_next, activity.mNextButton);
    }

    @Override
    protected void parseExtrasInternal(final T activity, final Bundle bundle) {
        // A null bundle leaves both flags false; a missing key keeps the field's current value as
        // the getBoolean default.
        if (bundle != null) {
            activity.mIsMale = bundle.getBoolean("z3", activity.mIsMale);
            activity.mFromTask = bundle.getBoolean("activity_from", activity.mFromTask);
        }
    }
}
