/*
 * Opens a web search for a disease name when a row of the fragment's disease list is tapped, using
 * the row's adapter item as both the shown query and the source of the search URL.
 */
package me.garsavio.knowledge.diseases;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.ApiUrls;

final class DiseaseItemClickListener implements AdapterView.OnItemClickListener
{
    final DiseaseFragment fragment;

    DiseaseItemClickListener(DiseaseFragment diseasefragment)
    {
        fragment = diseasefragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter item at the tapped position must be a String; any other type fails this
        // cast.
        String item = (String)fragment.mAdapterDisease.getItem(position);
        // The same name goes under "z7" as given and under "z5" as a URL built by
        // ApiUrls.getHomeSearchUrl.
        NV.orf(fragment.getActivity(), 1557, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW", "z7", item, "z5", ApiUrls.getHomeSearchUrl(item));
    }
}
