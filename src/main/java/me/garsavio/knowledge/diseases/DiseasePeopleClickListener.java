/*
 * Forwards a click on the view it is attached to straight to DiseaseListActivity.onPeopleClick
 * with that view, holding the processor and activity handed over at construction.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;

final class DiseasePeopleClickListener implements android.view.View.OnClickListener
{
    final DiseaseListActivity$$Processor processor;
    final DiseaseListActivity activity;

    DiseasePeopleClickListener(DiseaseListActivity$$Processor diseaselistactivity$$processor, DiseaseListActivity diseaselistactivity)
    {
        processor = diseaselistactivity$$processor;
        activity = diseaselistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onPeopleClick(view);
    }
}
