package me.garsavio.widget.widget;

import android.widget.LinearLayout;

/**
 * Maps pull distance onto the header's top margin, scaled by mFactor. Visible height is the full
 * height plus topMargin times mFactor, so a margin of minus full/mFactor hides the header and 0
 * shows it whole.
 */
final class HeaderPullListener implements RefreshableListView.HeaderListener {

	final HeaderRefreshableListView headerListView;

	HeaderPullListener(HeaderRefreshableListView headerRefreshableView) {
		this.headerListView = headerRefreshableView;
	}

	@Override
	public boolean shouldHandlePull(float pullDelta) {
		// Does nothing until the full height has been measured. After that, it takes pulls while
		// the header is partly hidden, and it always takes upward pulls.
		return headerListView.mHeaderFullHeight != 0
			&& (headerListView.mHeaderFullHeight > getVisiableHeight() || pullDelta < 0);
	}

	@Override
	public void updateHeaderHeight(float delta) {
		float next = getVisiableHeight() + delta;
		if (next < 0) {
			next = 0;
		} else if (next > headerListView.mHeaderFullHeight) {
			next = headerListView.mHeaderFullHeight;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerListView.mHeadView.getLayoutParams();
		int origin = (int) ((next - headerListView.mHeaderFullHeight) / headerListView.mFactor);
		int originNearest = lp.topMargin;
		// When shrinking, integer truncation can leave origin at or above the current margin. The
		// margin then steps down one pixel, stopping at the fully hidden value. Example with full
		// 100, mFactor 2 and margin -20 (60 visible): a delta of -5 gives next 55, origin -22, and
		// the margin becomes -22.
		if (delta < 0) {
			if (origin >= originNearest) {
				if (origin == -headerListView.mHeaderFullHeight / headerListView.mFactor) {
					return;
				}
				lp.topMargin--;
			} else {
				lp.topMargin = origin;
			}
		} else {
			if (origin > originNearest) {
				lp.topMargin = origin;
			} else {
				return;
			}
		}

		headerListView.mHeadView.setLayoutParams(lp);
	}

	private int getVisiableHeight() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerListView.mHeadView.getLayoutParams();

		return headerListView.mHeaderFullHeight + lp.topMargin * headerListView.mFactor;
	}
}
