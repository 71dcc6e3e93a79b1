/*
 * Shows a fixed array of views as pages and keeps a row of dots in step with the selected page.
 * With auto scroll on, getCount reports a thousand times the page count and toPage folds any
 * position back onto the array by modulo, so the same views repeat. AutoScrollHandler gets
 * MSG_SCROLL messages delayed by AUTO_SCROLL_INTERVAL, first from the constructor and again after
 * each selection. onPageSelected is where the dots and the timer meet, and stopAutoScroll drops
 * the queued message.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.garsavio.base.R;

/**
 * Pages made of ready views, with an optional row of dots showing the current page. With auto
 * scroll on (and at least three pages) the pages go round and turn by themselves every few
 * seconds.
 */
public class BasicViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final long AUTO_SCROLL_INTERVAL = 4000;
    private static final int MSG_SCROLL = 1;

    final ViewPager mViewPager;
    private final View[] mPages;
    private final Context mContext;
    private final boolean mAutoScroll;
    private final AutoScrollHandler mHandler;
    private LinearLayout mIndexContainer;

    public BasicViewPagerAdapter(ViewPager viewPager, View[] pages, Context context, boolean autoScroll) {
        mViewPager = viewPager;
        // A null array becomes empty, so every length check below works and getCount returns 0.
        mPages = pages == null ? new View[0] : pages;
        mContext = context;
        // Fewer than three pages turn auto scroll off whatever the caller asked. getCount then
        // returns the plain length, and no message is ever queued.
        mAutoScroll = autoScroll && mPages.length >= 3;
        mHandler = new AutoScrollHandler(this);
        if (mAutoScroll) {
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL, AUTO_SCROLL_INTERVAL);
        }
    }

    /**
     * Fills the container with one dot per page.
     */
    public void setIndex(LinearLayout container) {
        mIndexContainer = container;
        container.removeAllViews();
        // Four density-independent pixels on each side: at density 2.0 that is (int) 8.0 = 8 px.
        int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mPages.length; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setPadding(padding, 0, padding, 0);
            container.addView(dot);
        }
        updateIndex(0);
    }

    private void updateIndex(int page) {
        if (mIndexContainer == null) {
            return;
        }
        // Walks the container's children rather than mPages, so it marks whatever dots are
        // present.
        for (int i = 0; i < mIndexContainer.getChildCount(); i++) {
            ((ImageView) mIndexContainer.getChildAt(i)).setImageResource(
                    i == page ? R.drawable.point_green : R.drawable.point_gray);
        }
    }

    private int toPage(int position) {
        // With no pages the modulo would divide by zero, so 0 comes back. Example: with three
        // pages, position 1504 gives 1504 % 3 = 1.
        return mPages.length == 0 ? 0 : position % mPages.length;
    }

    @Override
    public int getCount() {
        return mAutoScroll ? mPages.length * 1000 : mPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages[toPage(position)];
        // Positions that fold onto the same page share one View, and a View may have only one
        // parent. It is therefore detached from any earlier container before addView.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndex(toPage(position));
        if (mAutoScroll) {
            // A page turned by hand restarts the wait for the next turn.
            mHandler.removeMessages(MSG_SCROLL);
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void stopAutoScroll() {
        // Only clears the pending message; a later onPageSelected queues a new one while
        // mAutoScroll is true.
        mHandler.removeMessages(MSG_SCROLL);
    }
}
