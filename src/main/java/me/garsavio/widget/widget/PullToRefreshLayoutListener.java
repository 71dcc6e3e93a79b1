/*
 * On the first global layout, measures the header content with unspecified specs, stores the
 * result as the header height, and unregisters itself so the measurement happens only once.
 */
package me.garsavio.widget.widget;

import android.view.ViewTreeObserver;

/**
 * Updates the header height once the header content is laid out.
 */
final class PullToRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshView pullToRefreshView;
	PullToRefreshLayoutListener(PullToRefreshView pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}
    @SuppressWarnings("deprecation")
	@Override
    public final void onGlobalLayout()
    {
        // Zero specs give the content's natural height even while the header itself is collapsed.
        pullToRefreshView.mHeaderViewContent.measure(0, 0);
        pullToRefreshView.mHeaderViewHeight = pullToRefreshView.mHeaderViewContent.getMeasuredHeight();
        pullToRefreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
