/*
 * The view keeps a tab position and a 0..1 offset, fed by the pager's scroll callbacks and by tab
 * selection. onDraw paints a rounded bar whose edges are interpolated between that tab and the
 * next one in the TabLayout's first child. Tab selection and page selection are mirrored into each
 * other, and each direction checks the current position first so the two do not call back and
 * forth. setupWithTabLayout hides TabLayout's own indicator; the bar follows swipes only once
 * setupWithViewPager has also been called.
 */
package me.garsavio.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rounded bar drawn under the selected tab of a TabLayout. It slides with the pager while it is
 * swiped, jumps to a tapped tab, and scrolls with the tab strip.
 */
public class ShapeIndicatorView extends View implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {

    TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    /**
     * The selected tab and how far (0..1) the pager is on its way to the next one.
     */
    private int mPosition = 0;
    private float mOffset = 0;

    public ShapeIndicatorView(Context context) {
        this(context, null);
    }

    public ShapeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#2BB673"));
        // Corner radius of 2dp converted to pixels: a density of 3 gives 6 px.
        mRadius = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        // The built-in indicator is made transparent so only this bar is visible.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getViewTreeObserver().addOnScrollChangedListener(new TabScrollSyncListener(this));
        post(new SelectFirstTabRunnable(this));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        mPosition = tab.getPosition();
        // The offset is reset so the bar jumps straight to a tapped tab instead of staying partway
        // between two tabs.
        mOffset = 0;
        // setCurrentItem is skipped when the pager already shows this page; the check in
        // onPageSelected keeps the reverse direction from looping.
        if (mViewPager != null && mViewPager.getCurrentItem() != mPosition) {
            mViewPager.setCurrentItem(mPosition);
        }
        invalidate();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Halfway through a swipe from tab 1 to tab 2, this is called with position 1 and offset
        // 0.5.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is selected only when it differs, which in turn calls onTabSelected.
        if (mTabLayout != null && mTabLayout.getSelectedTabPosition() != position) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private View getTabView(int position) {
        if (mTabLayout == null || mTabLayout.getChildCount() == 0) {
            return null;
        }
        // The TabLayout's first child is taken to be the strip that holds one view per tab; a
        // position out of range returns null, and onDraw then draws nothing.
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        return position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getTabView(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTabView(mPosition + 1);
        if (next != null && mOffset > 0) {
            // Example: tab 1 spans 200 to 400 and tab 2 spans 400 to 650; at offset 0.5 the bar
            // spans 300 to 525.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        // The bar fills this view's full height, so the view's own height sets the bar's
        // thickness.
        mRect.set(left, 0, right, getHeight());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
