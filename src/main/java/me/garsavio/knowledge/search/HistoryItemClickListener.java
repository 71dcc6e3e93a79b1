/*
 * Opens search results for a tapped history entry: the adapter item at the tapped position is read
 * as the keyword string and passed to SearchResultActivity with two true flags.
 */
package me.garsavio.knowledge.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHistoryActivity activity;

    HistoryItemClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String keyword = (String) parent.getItemAtPosition(position);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing SearchResultActivity forward instead
        // of stacking a new instance.
        NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, SearchResultActivity.class, "z7", keyword, "z9", true, "is_from_search_history", true);
    }
}
