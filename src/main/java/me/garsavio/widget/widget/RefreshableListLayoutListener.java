/*
 * Once the header content has been laid out, measures it unconstrained, saves that height on the
 * list, and removes this listener so later layouts do not remeasure.
 */
package me.garsavio.widget.widget;

import android.view.ViewTreeObserver;

/**
 * Adjust the height of header after the header content is laid out.
 */
final class RefreshableListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RefreshableListView refreshableListView;

	RefreshableListLayoutListener(RefreshableListView refreshableListView) {
		this.refreshableListView = refreshableListView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// measure(0, 0) uses UNSPECIFIED specs, which yields the content's full natural height
		// regardless of how much of it is shown.
		refreshableListView.mHeaderViewContent.measure(0, 0);
		refreshableListView.mHeaderViewHeight = refreshableListView.mHeaderViewContent.getMeasuredHeight();
		refreshableListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
