package me.garsavio.base.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the favored item of the row tapped; header and footer rows hold no item and are skipped.
 */
final class FavorItemClickListener implements AdapterView.OnItemClickListener {

    final UserFavorsListFragment fragment;

    FavorItemClickListener(UserFavorsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows added without data give null here; only rows carrying an item
        // reach the fragment.
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            fragment.viewFavoredItem(item);
        }
    }
}
