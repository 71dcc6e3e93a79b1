/*
 * On the first global layout, reads the header content's laid-out height rather than remeasuring
 * it, then unregisters so this runs only once.
 */
package me.garsavio.widget.widget;

import android.view.ViewTreeObserver;

/**
 * Update header height after the header content is laid out.
 */
final class XListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView xListView;

	XListLayoutListener(XListView xListView) {
		this.xListView = xListView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		xListView.mHeaderViewHeight = xListView.mHeaderViewContent.getHeight();
		xListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
