/*
 * On a click, starts the activity registered for the action
 * "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION" with FLAG_ACTIVITY_CLEAR_TOP. It passes
 * the activity's current mSearchKey under "Arg.ARG_SHOW_SEARCH_KEY".
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class SearchKeyClickListener implements View.OnClickListener {
    final SearchResultWebActivity activity;

    SearchKeyClickListener(SearchResultWebActivity searchResultWebActivity) {
        this.activity = searchResultWebActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NV.of(this.activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION", "Arg.ARG_SHOW_SEARCH_KEY", this.activity.mSearchKey);
    }
}
