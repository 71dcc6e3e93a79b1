/*
 * ViewPager whose paging can be switched off with setScrollEnabled. While a page's ImageViewTouch
 * is zoomed, it leaves drags to the image's own panning until the image edge reaches the pager
 * edge. When disabled, touch handling and interception both return false, so the pager neither
 * pages nor consumes gestures. When enabled, canScroll reports a zoomed image as scrollable while
 * its bitmap still extends past the pager in the drag direction, and ViewPager then lets the image
 * take the drag.
 */
package me.garsavio.imageviewer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * 允许允许关闭滑动效果的ViewPager。用于大图浏览 在放大时，滑动时，禁止ViewPager滑动
 */
public class ScrollViewPager extends ViewPager {
    /**
     * Starts true, so paging works until setScrollEnabled(false) is called.
     */
    private boolean mScrollEnable = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onTouchEvent(ev);
        }

        // Returning false without calling super leaves the event unconsumed by the pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (!mScrollEnable) {
            return this.mScrollEnable;
        }
        else if (v instanceof ImageViewTouch) {
            ImageViewTouch imageView = (ImageViewTouch) v;
            float scale = imageView.getScale();
            // At minimum scale the image is not zoomed, so the default child-scroll check applies.
            // At any other scale, the bitmap bounds decide.
            if (scale != imageView.getMinScale()) {
                return this.imageViewTouchCanScroll(imageView, dx);
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    /**
     * 放大之后，移动图片是否还能触发ViewPager的滑动效果。
     * 
     * @param imageView
     *            放大的ImageView
     * @param dx
     *            滑动序数
     */
    private boolean imageViewTouchCanScroll(ImageViewTouch imageView, int dx) {
        boolean scrollable = false;
        RectF rectF = imageView.getBitmapRect();
        Rect parentRect = new Rect();
        // The pager's visible bounds in screen coordinates, compared against the image's bitmap
        // rectangle.
        this.getGlobalVisibleRect(parentRect);
        // With no bitmap rectangle, scrollable stays false and the pager may take the drag.
        if (rectF != null) {
            // Negative dx is a leftward drag that reveals content on the right, so the image can
            // pan only while its right edge lies beyond the pager's. Example: pager right 1080,
            // bitmap right 1400, so the image keeps the drag. Otherwise its left edge must lie
            // left of the pager's.
            if (dx < 0) {
                if (Float.compare(rectF.right, parentRect.right) > 0) {
                    scrollable = true;
                }
            }
            else {
                if (Float.compare(rectF.left, parentRect.left) < 0) {
                    scrollable = true;
                }
            }
        }

        return scrollable;
    }

    /**
     * 设置滑动的效果，放大图片滑动时，设置此效果为false。
     * 
     * @param scrollEnabled
     *            默认为true
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.mScrollEnable = scrollEnabled;
    }
}
