/*
 * Moves the adapter's view pager one page forward each time a message is handled, so posting
 * messages drives the auto-scroll.
 */
package me.garsavio.base.adapter;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {

	final BasicViewPagerAdapter adapter;

	AutoScrollHandler(final BasicViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(final Message msg) {
		int index = adapter.mViewPager.getCurrentItem();
		adapter.mViewPager.setCurrentItem(index + 1);
	}
}
