/*
 * Keeps the picker's current page and indicator dots in step with the ViewPager.
 */
package me.garsavio.base.emoji;

import android.support.v4.view.ViewPager;

final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MPEmojiPickerFragment fragment;
	
	EmojiPageChangeListener(MPEmojiPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
        // 页面状态监控
        // 作用：当前页在滑动时，或滑动完毕时
	}

	/**
	 * This fires repeatedly while a swipe is in progress, with position being the first visible
	 * page. The current page and highlighted dot therefore change during the drag, not only once
	 * it settles.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 监控：当前页在滑动时
		this.fragment.mCurrentPage = position;
		this.fragment.drawIndicator(position);
	}

	@Override
	public final void onPageSelected(int position) {
		// 监控：当前页滑动完毕时
	}
}
