/*
 * On the first global layout, measures the header and stores its full height, then unregisters
 * itself so this runs only once.
 */
package me.garsavio.widget.widget;

import android.view.ViewTreeObserver;

/**
 * Measure the height of header
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HeaderRefreshableListView headerListView;

	HeaderLayoutListener(HeaderRefreshableListView headerRefreshableView) {
		this.headerListView = headerRefreshableView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// measure(0, 0) passes UNSPECIFIED specs, which gives the header's natural height rather
		// than its current clipped height.
		headerListView.mHeadView.measure(0, 0);
		headerListView.mHeaderFullHeight = headerListView.mHeadView.getMeasuredHeight();
		headerListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
