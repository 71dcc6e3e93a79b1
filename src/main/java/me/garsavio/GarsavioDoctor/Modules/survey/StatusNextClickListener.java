/*
 * Routes clicks on its view into the status selection activity's onNextButtonClick, which submits
 * the chosen answer ids; the clicked view is passed through unchanged.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.view.View;

final class StatusNextClickListener implements View.OnClickListener
{
    final SurveyStatusSelectActivity$$Processor processor;
    final SurveyStatusSelectActivity activity;

    StatusNextClickListener(final SurveyStatusSelectActivity$$Processor processor, final SurveyStatusSelectActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onNextButtonClick(view);
    }
}
