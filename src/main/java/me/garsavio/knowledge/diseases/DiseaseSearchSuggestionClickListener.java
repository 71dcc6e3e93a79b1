/*
 * Any click on the attached view hands the activity and the search-suggestion action string to
 * NV.o, ignoring which view was clicked.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class DiseaseSearchSuggestionClickListener implements android.view.View.OnClickListener
{
    final DiseaseListActivity activity;

    DiseaseSearchSuggestionClickListener(DiseaseListActivity diseaselistactivity)
    {
        activity = diseaselistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION");
    }
}
