/*
 * Each click on the attached view calls startLoadMore on the list passed at construction.
 */
package me.garsavio.widget.widget;

import android.view.View;

/**
 * Listener to invoke load more logic.
 */
final class XListLoadMoreListener implements View.OnClickListener {

	final XListView xListView;

	XListLoadMoreListener(XListView xListView) {
		this.xListView = xListView;
	}

	@Override
	public final void onClick(View view) {
		xListView.startLoadMore();
	}
}
