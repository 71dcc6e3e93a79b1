/*
 * Serves a caller-built list of views as ViewPager pages, using each view itself as the page key.
 */
package me.garsavio.base.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the emoji picker, one ready-made view each.
 */
public final class EmojiPagerAdapter extends PagerAdapter {

    private final List<View> mPageViews;

    public EmojiPagerAdapter(List<View> pageViews) {
        mPageViews = pageViews;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so instantiateItem is never asked for one.
        return mPageViews == null ? 0 : mPageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mPageViews.get(position);
        // The view is added as it is, so it must not still have a parent; Android throws when a
        // view gets a second parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
