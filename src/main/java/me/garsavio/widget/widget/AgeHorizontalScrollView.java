/*
 * Horizontal picker that lays a row of text cells between two blank spacers and treats the cell
 * under the screen's horizontal center as selected. onScrollChanged restyles the centered cell and
 * reports it through ChangedListener. onTouchEvent reports the press, and once the finger lifts
 * and scrolling has slowed, scrollToNearestItem snaps the nearest cell to the center and reports
 * onStop. Because the left spacer is child 0, a cell's child index is one more than its list
 * position, so every listener call passes index - 1.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.widget.WidgetResources;

/**
 * 年龄选择器的UI封装
 */
public class AgeHorizontalScrollView extends HorizontalScrollView {
    /**
     * Full display width, used as the viewport width in every centering calculation.
     */
    private int mWindowWidth = 0;
    private LinearLayout mContentLayout;

    // 是否手指离开屏幕
    private boolean mIsTouchUp = false;
    // 上次滑动距离
    private int mLastMoveX = 0;
    // 内容变化监听
    private ChangedListener mChangedListener;
    // 当前选中的TextView 与上次选中的TextView
    private TextView mCurrentView = null;
    private TextView mLastView = null;
    // 内容数据
    private ArrayList<String> mContentList;
    /**
     * Set when a snap starts so scrollToNearestItem acts once per lift; any touch event other than
     * up or cancel clears it.
     */
    private boolean mIsAutoScroll = false;

    public AgeHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public AgeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgeHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 控件的初始化及UI搭建
     */
    private void init() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowWidth = wm.getDefaultDisplay().getWidth();
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentLayout.setLayoutParams(params);
        // The row becomes the scroll view's single child; initChildView fills it later.
        addView(mContentLayout);
    }

    /**
     * 初始化控件
     */
    private void initChildView() {
        // Rebuilds the row from scratch on each call; a null list leaves it empty.
        mContentLayout.removeAllViews();

        int normalChildWidth = AppUtils.dpToPx(getContext(), 38);
        int lastChildWidth = AppUtils.dpToPx(getContext(), 43);

        if (mContentList != null) {
            int listSize = mContentList.size();
            TextView view = null;
            for (int i = 0; i < listSize; i++) {
                view = new TextView(getContext());
                int textSize = 0;
                // Entries at list position 100 and beyond get the wider 43dp cell; all others are
                // 38dp.
                if (i >= 100) {
                    textSize = lastChildWidth;
                } else {
                    textSize = normalChildWidth;
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(textSize, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setGravity(Gravity.CENTER);
                view.setText(mContentList.get(i));
                mContentLayout.addView(view);
            }
            // Spacers let the first and last cells reach the center: at 1080 px wide with 38dp =
            // 114 px, the left spacer is (1080 - 114) / 2 = 483, so the first cell spans 483..597
            // and holds the center 540 at scroll 0.
            View leftPaddingView = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (mWindowWidth - normalChildWidth) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            leftPaddingView.setLayoutParams(layoutParams);
            mContentLayout.addView(leftPaddingView, 0);
            View rightPaddingView = new View(getContext());
            rightPaddingView.setLayoutParams(new LinearLayout.LayoutParams((mWindowWidth - lastChildWidth) / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mContentLayout.addView(rightPaddingView);
        }
    }

    /**
     * 获取当前位于中间的子View的索引，没有则返回-1
     */
    private int getCurrentSelectedIndex() {
        // Returns a child index, spacers included; the strict comparisons mean a center exactly on
        // a cell edge matches nothing and yields -1.
        for (int index = 0; index < mContentLayout.getChildCount(); index++) {
            if (getScrollX() + mWindowWidth / 2 > mContentLayout.getChildAt(index).getLeft()
                    && getScrollX() + mWindowWidth / 2 < mContentLayout.getChildAt(index).getLeft()
                            + mContentLayout.getChildAt(index).getWidth()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 设置要选择的数据
     */
    public void setContents(ArrayList<String> contents) {
        mContentList = contents;
        initChildView();
    }

    /**
     * 设置监听器
     */
    public void setSelectedChagedListener(ChangedListener listener) {
        mChangedListener = listener;
    }

    /**
     * 设置默认选中项
     */
    public void setSelectedItem(int index) {
        // 矫正索引位置
        index += 1;
        this.scrollToItem(index);
    }

    /**
     * 滑动到指定位置
     */
    private void scrollToItem(int index) {
        if (mContentLayout != null) {
            // Takes a child index, so the range check counts both spacers.
            if (index >= 0 && index < mContentLayout.getChildCount()) {
                View childView = mContentLayout.getChildAt(index);
                int left = childView.getLeft();
                // Puts the child's center on the viewport center: with the example above, 483 +
                // 114 / 2 - 540 = 0.
                int scrollToX = left + childView.getWidth() / 2 - (mWindowWidth / 2);
                this.smoothScrollTo(scrollToX, 0);
                invalidate();
                if (mChangedListener != null) {
                    // Reported as soon as the smooth scroll starts, not when it finishes.
                    mChangedListener.onStop(index - 1, mContentList.get(index - 1));
                }
            }
        }

    }

    /**
     * 将位置滑动到最近的Item，滑动停止时自动调整位置调用
     */
    public void scrollToNearestItem() {
        // Skipped while a snap from the same lift is already under way; otherwise the child under
        // the center is re-centered exactly.
        if (mContentLayout != null && mContentLayout.getChildCount() > 0 && !mIsAutoScroll) {
            mIsAutoScroll = true;
            for (int index = 0; index < mContentLayout.getChildCount(); index++) {
                if (getScrollX() + mWindowWidth / 2 > mContentLayout.getChildAt(index).getLeft()
                        && getScrollX() + mWindowWidth / 2 < mContentLayout.getChildAt(index).getLeft()
                                + mContentLayout.getChildAt(index).getWidth()) {
                    this.scrollToItem(index);
                    break;
                }
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Per-event scroll delta in pixels; a small value after the finger lifts means the fling
        // has nearly stopped.
        mLastMoveX = l - oldl;
        for (int index = 0; index < mContentLayout.getChildCount(); index++) {
            if (getScrollX() + mWindowWidth / 2 > mContentLayout.getChildAt(index).getLeft()
                    && getScrollX() + mWindowWidth / 2 < mContentLayout.getChildAt(index).getLeft()
                            + mContentLayout.getChildAt(index).getWidth()) {

                // Cells are compared by text, so an entry with the same text as the current one is
                // not treated as a new selection.
                if (mCurrentView == null
                        || !mCurrentView.getText().equals(
                                ((TextView) (mContentLayout.getChildAt(index))).getText().toString())) {
                    // 选择变动监听
                    mLastView = mCurrentView;
                    mCurrentView = (TextView) (mContentLayout.getChildAt(index));
                    // The new selection is drawn red at text_huge size; the previous one goes back
                    // to black at text_larger below.
                    mCurrentView.setTextColor(Color.RED);
                    mCurrentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            WidgetResources.Dimen.text_huge));
                    if (mChangedListener != null) {
                        mChangedListener.onSelectedChanged(index - 1, mContentList.get(index - 1));
                    }
                }
                if (mLastView != null) {
                    if (!mLastView.getText().equals(mCurrentView.getText())) {
                        mLastView.setTextColor(Color.BLACK);
                        mLastView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                                WidgetResources.Dimen.text_larger));
                    }
                }
            }
        }
        // During a fling this catches the step where the delta drops under 10 px and snaps then.
        if (mIsTouchUp && Math.abs(mLastMoveX) < 10) {
            scrollToNearestItem();
        }
    }

    /**
     * 响应手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set before super handles the event, so onScrollChanged calls made inside it already know
        // whether this is a lift.
        mIsTouchUp = (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP);
        if (!mIsTouchUp) {
            mIsAutoScroll = false;
        }

        // 手指按下时触发
        if (mContentList != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int index = getCurrentSelectedIndex();
                // The centered child must map into the list, which rules out both spacers and -1.
                if (index - 1 >= 0 && index - 1 < mContentList.size() && mChangedListener != null) {
                    mChangedListener.onStart(index - 1, mContentList.get(index - 1));
                }
            }
        }

        boolean result = super.onTouchEvent(event);
        // A lift with almost no recent movement, under 5 px, snaps right away instead of waiting
        // for scroll events.
        if (mIsTouchUp && Math.abs(mLastMoveX) < 5) {
            scrollToNearestItem();
        }
        return result;
    }

    public interface ChangedListener {
        /**
         * Called on a finger press with the entry then under the center.
         */
        void onStart(int index, String value);

        /**
         * 选中某一个元素触发的事件
         */
        void onSelectedChanged(int index, String value);

        /**
         * 选择停止触发的事件
         */
        void onStop(int index, String value);
    }
}
