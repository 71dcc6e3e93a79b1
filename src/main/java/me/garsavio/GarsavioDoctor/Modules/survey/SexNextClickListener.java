/*
 * Routes clicks on its view into the sex selection activity's goToNext, which submits the chosen
 * sex; the clicked view is passed through.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.view.View;

final class SexNextClickListener implements View.OnClickListener
{
    final SurveySexSelectActivity$$Processor processor;
    final SurveySexSelectActivity activity;

    SexNextClickListener(final SurveySexSelectActivity$$Processor processor, final SurveySexSelectActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.goToNext(view);
    }
}
