/*
 * Keeps SelectItemDialog's first and last visible positions current as its list scrolls, so taps
 * can turn positions into child indices.
 */
package me.garsavio.family.startup.profile;

import android.widget.AbsListView;

final class CheckListScrollListener implements AbsListView.OnScrollListener {

    final SelectItemDialog owner;

    CheckListScrollListener(SelectItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions are read from owner.mListView rather than from the callback arguments.
        owner.mFirstVisiblePosition = owner.mListView.getFirstVisiblePosition();
        owner.mLastVisiblePosition = owner.mListView.getLastVisiblePosition();
    }
}
