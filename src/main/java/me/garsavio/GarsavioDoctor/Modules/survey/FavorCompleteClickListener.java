/*
 * Forwards clicks on the view it is attached to into the favor activity's onCompleteButtonClick,
 * passing the clicked view along unchanged.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.view.View;

final class FavorCompleteClickListener implements View.OnClickListener
{
    final SurveyFavorActivity$$Processor processor;
    final SurveyFavorActivity activity;

    FavorCompleteClickListener(final SurveyFavorActivity$$Processor processor, final SurveyFavorActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onCompleteButtonClick(view);
    }
}
