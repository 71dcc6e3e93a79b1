/*
 * Applies a sort choice from the sort popup: shows its label, stores its key in the shared filter
 * and reloads the list.
 */
package me.garsavio.family.subdoc;

final class SortChangeListener implements SortWindow.OnSortChangeListener {
    private final SubDocListActivity activity;

    SortChangeListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onSortChange(String name, String key) {
        this.activity.mSortTextView.setText(name);
        this.activity.mFilterInfo.sortKey = key;
        this.activity.reloadList();
    }
}
