/*
 * Snaps a horizontal scroller to child boundaries once the user lets go. Touch handling records
 * whether the gesture has ended, and scroll callbacks then trigger one snap as soon as movement
 * slows. A flag stops another snap from starting until the next touch. The snap targets are the
 * children of the single content view captured after inflation.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import me.garsavio.cyutil.os.DeviceInfo;

public class AutoHorizontalScrollView extends HorizontalScrollView {
	private ViewGroup mViewRoot = null;
	private int mLastMoveX = 0;
	private boolean mIsTouchUp = false;
	private boolean mIsAutoScroll = false;
	private final int mWindowWidth = DeviceInfo.getInstance(getContext() != null ? getContext().getApplicationContext() : getContext()).getScreenWidth();

	public AutoHorizontalScrollView(Context context) {
		super(context);
	}

	public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mViewRoot = (ViewGroup) getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any event other than up or cancel clears the snap flag, so each new gesture can snap
		// once more.
		mIsTouchUp = ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP;
		if (!mIsTouchUp) {
			mIsAutoScroll = false;
		}
		boolean ret = super.onTouchEvent(ev);
		if (mIsTouchUp && Math.abs(mLastMoveX) < 5) {
			scrollToNearestItem();
		}
		return ret;
	}

	public void scrollToNearestItem() {
		if (mViewRoot == null || mViewRoot.getChildCount() <= 0 || mIsAutoScroll) {
			return;
		}
		mIsAutoScroll = true;
		int scrollX = getScrollX();
		int valueCounted = mViewRoot.getPaddingLeft();
		int padding = this.getPaddingLeft() + this.getPaddingRight();
		int lastItemPlaceX = padding + mViewRoot.getWidth();
		View detailView = mViewRoot.getChildAt(mViewRoot.getChildCount() - 1);
		for (int i = 0; i < mViewRoot.getChildCount(); i++) {
			int itemValue = mViewRoot.getChildAt(i).getWidth();
			// Once the visible right edge is past the middle of the last child, the view scrolls
			// to the content end instead.
			if (getWidth() + scrollX > (lastItemPlaceX - detailView.getWidth() / 2)) {
				this.smoothScrollTo(lastItemPlaceX - getWidth(), 0);
				invalidate();
				break;
			}
			// A scroll position in the first half of a child snaps back to its left edge, and one
			// in the second half snaps forward to the next child's edge. Example: with children
			// 100 wide, scrollX 130 misses child 0, then lies in the first half of child 1, so the
			// view scrolls to 100.
			if (scrollX > valueCounted && scrollX <= valueCounted + itemValue / 2) {
				this.smoothScrollTo((i == 0 ? 0 : valueCounted), 0);
				invalidate();
				break;
			} else if (scrollX > valueCounted + itemValue / 2 && scrollX < valueCounted + itemValue) {
				this.smoothScrollTo(valueCounted + itemValue, 0);
				invalidate();
				break;
			} else {
				valueCounted += itemValue;
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		mLastMoveX = l - oldl;
		if (mIsTouchUp && Math.abs(mLastMoveX) < 20) {
			scrollToNearestItem();
		}
	}

}
