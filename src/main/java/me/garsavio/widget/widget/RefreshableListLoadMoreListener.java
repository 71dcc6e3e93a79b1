/*
 * Each click, whichever view received it, calls startLoadMore on the list this listener was built
 * with.
 */
package me.garsavio.widget.widget;

import android.view.View;

/**
 * Listener to invoke load more logic.
 */
final class RefreshableListLoadMoreListener implements View.OnClickListener {

	final RefreshableListView refreshableListView;

	RefreshableListLoadMoreListener(RefreshableListView refreshableListView) {
		this.refreshableListView = refreshableListView;
	}

	@Override
	public final void onClick(View view) {
		refreshableListView.startLoadMore();
	}
}
