/*
 * Removes one item from the list given at construction, then refills the fragment's adapter from
 * that whole list as a single group and asks it to redraw. When the item is absent nothing is
 * removed, yet the adapter is still rebuilt.
 */
package me.garsavio.media.main;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

final class DeleteAdItemRunnable implements Runnable {
    final MediaListFragment mediaFragment;
    final List items;
    final Object item;

    DeleteAdItemRunnable(MediaListFragment mediaFragment, List items, Object item) {
        this.mediaFragment = mediaFragment;
        this.items = items;
        this.item = item;
    }

    @Override
    public final void run() {
        items.remove(item);
        G7BaseAdapter adapter = mediaFragment.getListAdapter();
        adapter.clearItems();
        adapter.addGroup(items, "");
        adapter.notifyDataSetChanged();
    }
}
