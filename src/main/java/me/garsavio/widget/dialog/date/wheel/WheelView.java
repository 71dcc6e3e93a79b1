/*
 * Draws a vertical wheel without child views. It keeps an off-screen LinearLayout of item views
 * from the adapter, rebuilt on each measure and draw, and paints it shifted so the current item
 * sits between two lines in the middle. scrollingOffset holds how far the wheel is dragged away
 * from the current item's rest position. The WheelScroller feeds pixel distances into doScroll,
 * which moves currentItem by each item passed more than halfway and keeps the remainder as the
 * offset. Changes of currentItem go to the changing listeners, and adapter changes arrive through
 * dataObserver.
 */
package me.garsavio.widget.dialog.date.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.widget.dialog.date.adapter.WheelViewAdapter;

/**
 * Vertical wheel that shows a few items of its adapter around the current one, which sits in the
 * middle between two lines. Dragging or flinging scrolls it; it always stops on a whole item.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Items built beyond the visible ones on each side, so a scroll does not show gaps.
     */
    private static final int ITEMS_MARGIN = 1;

    /**
     * Index into the adapter; a cyclic wheel wraps it, and a non-cyclic wheel keeps it within 0 to
     * count minus 1.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * 0 until the first item has been measured; getItemHeight falls back when it is 0.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;
    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first built view, which may lie before 0; onDraw uses it to find the
     * current item's view.
     */
    private int firstItem;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    WheelScroller scroller;
    boolean isScrollingPerformed;
    /**
     * Pixels the items are moved from rest, positive when dragged down; it is reset to 0 whenever
     * currentItem is set directly.
     */
    int scrollingOffset;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final DataSetObserver dataObserver = new WheelDataObserver(this);

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new WheelScroller(context, new WheelScrollListener(this));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unhooked so its changes no longer redraw this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Drops the old adapter's views and clamps currentItem to the new item count.
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Loops over a copy, so a listener may add or remove listeners while being told.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    final void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    final void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored on another.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            // Wraps on a cyclic wheel: with 12 items, -1 becomes 11 and 25 becomes 1.
            if (isCyclic) {
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            // An animated move needs a measured item height; without one it falls through to an
            // instant jump.
            if (animated && itemHeight > 0) {
                int itemsToScroll = index - currentItem;
                if (isCyclic) {
                    // On a cyclic wheel, the way round the ends is taken when it is shorter. With
                    // 12 items, going from 1 to 11 gives 10 forward, while scroll is 12 + 1 - 11 =
                    // 2, so itemsToScroll becomes -2 (1 to 0 to 11).
                    int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                scroll(itemsToScroll, 0);
            } else {
                // An instant jump drops any drag offset, so the new item sits exactly at rest.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    /**
     * Rebuilds the items; clearCaches also drops the item views already made.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches && itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        // When the adapter shrinks, the current item is clamped to its last item. For example, a
        // day wheel going from 31 to 30 items moves item 30 to 29; an empty adapter gives 0.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        invalidate();
    }

    /**
     * Scrolls by whole items over the time in ms.
     */
    public void scroll(int itemsToScroll, int time) {
        // Takes off the current offset so the scroll ends on a whole item: 2 items of 40 px with
        // an offset of 10 gives 70 px.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.scroll(distance, time);
    }

    public void stopScrolling() {
        scroller.stopScrolling();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            if (itemHeight != 0) {
                return itemHeight;
            }
        }
        // Last fallback: the view height split over the visible items, e.g. 250 / 5 = 50. It is
        // not cached, so a later measure can replace it.
        return getHeight() / visibleItems;
    }

    /**
     * Moves the wheel by the drag distance, and changes the current item for every whole item
     * passed.
     */
    final void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        if (height == 0 || viewAdapter == null) {
            return;
        }
        // count is the whole items passed, and pos is the item they lead to. A remainder of more
        // than half an item (fixPos) moves one further, so the item nearest the centre becomes
        // current.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % height;
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Not cyclic, with height 40, current 5 of 10 items, and a drag to an offset of 65:
            // count is 1 and pos is 4. fixPos is 25, more than 20, so pos becomes 3 and count 2,
            // and the offset left over is 65 - 80 = -15. Past either end, pos is clamped, and the
            // extra drag stays in the offset.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Saved because setCurrentItem sets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        // Keeps a long downward offset within two view heights: with a view of 200 px, 450 becomes
        // 450 % 200 + 200 = 250.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        buildItems();
        // Items are measured with unbounded height so each takes its natural height, and the first
        // one fixes itemHeight.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View first = itemsLayout.getChildAt(0);
        if (first != null && first.getMeasuredHeight() > 0) {
            itemHeight = first.getMeasuredHeight();
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(itemsLayout.getMeasuredWidth(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // The preferred height is exactly the visible items, e.g. 40 × 5 = 200, capped by an
        // AT_MOST limit.
        int wanted = itemHeight * visibleItems;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, heightSize) : wanted;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (itemsLayout != null) {
            // itemsLayout has no parent, so it must be laid out by hand to get a size before it is
            // drawn.
            itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
        }
    }

    /**
     * Makes the item views from the item before the first visible one to the one after the last.
     */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible items, half is 5 / 2 + 1 = 3, so current item 10 builds views for 7 to 13
        // and firstItem is 7.
        int half = visibleItems / 2 + ITEMS_MARGIN;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = getItemView(i);
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View getItemView(int index) {
        int count = viewAdapter.getItemsCount();
        if (count > 0 && isCyclic) {
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        // Outside a non-cyclic wheel's range, or when the adapter gives no view, an empty item
        // keeps the slot's place.
        if (index < 0 || index >= count) {
            return viewAdapter.getEmptyItem(null, itemsLayout);
        }
        View view = viewAdapter.getItem(index, null, itemsLayout);
        return view != null ? view : viewAdapter.getEmptyItem(null, itemsLayout);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems();
        int width = getWidth();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        int height = getItemHeight();
        // The current item's top, measured from the top of the items layout.
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.save();
        // Worked numbers: current 10, firstItem 7, height 40 and view height 200 give top = 120 -
        // 80 = 40. Shifting up by 40 puts the current item at 80 to 120, between the two lines
        // drawn below, and the offset adds the drag.
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        canvas.drawLine(0, center - height / 2, width, center - height / 2, linePaint);
        canvas.drawLine(0, center + height / 2, width, center + height / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no adapter, or when disabled, the wheel still consumes touches but does not move.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over the drag while the wheel is moving.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
