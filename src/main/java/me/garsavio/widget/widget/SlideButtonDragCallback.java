/*
 * ViewDragHelper callback for a slide-to-confirm control. The drag button can be captured only
 * until status is FINISH, is clamped inside the padding, and updates a progress bar as it moves.
 * Once it passes a point 10 px short of the right edge, status becomes FINISH and every registered
 * action callback is told. Releasing the button before that settles it back to mAutoBackOriginPos
 * and resets status to IDLE.
 */
package me.garsavio.widget.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class SlideButtonDragCallback extends ViewDragHelper.Callback{

	final SlideButton slideButton;

	SlideButtonDragCallback(SlideButton slideButton) {
		this.slideButton = slideButton;
	}
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return (slideButton.status != SlideButton.Status.FINISH && child == slideButton.dragButton);
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		int leftBound = slideButton.getPaddingLeft();
		// For example, width 300, child width 60 and left padding 10 give a left range of 10 to
		// 230.
		int rightBound = slideButton.getWidth() - child.getWidth() - leftBound;
		int newLeft = Math.min(Math.max(left, leftBound), rightBound);

		return newLeft;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		final int topBound = slideButton.getPaddingTop();
		final int bottomBound = slideButton.getHeight() - child.getHeight() - topBound;
		final int newTop = Math.min(Math.max(top, topBound), bottomBound);
		return newTop;
	}      

	@Override
	public int getViewHorizontalDragRange(View child) {
		return slideButton.getMeasuredWidth() - child.getMeasuredWidth();
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return slideButton.getMeasuredHeight() - child.getMeasuredHeight();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		super.onViewPositionChanged(changedView, left, top, dx, dy);

		// Adds the control's own left to the child's left so both sides of the comparison are in
		// parent coordinates.
		if(slideButton.getLeft() + left > slideButton.getRight() - slideButton.getPaddingRight() - changedView.getMeasuredWidth() - 10
				&& slideButton.status != SlideButton.Status.FINISH){
			slideButton.setStatus(SlideButton.Status.FINISH);
			if(!slideButton.callbackList.isEmpty())
				for(SlideButton.SlideActionCallback callback : slideButton.callbackList)
					callback.onActionFinished(slideButton);
		}else{
			// Integer percentage of the track. For example, a left of 100 with a divisor of 200
			// gives 50.
			slideButton.mBar.setProgress(100*left/(slideButton.getRight()-slideButton.getPaddingRight()-changedView.getWidth()-10-slideButton.getLeft()));
			slideButton.mBar.postInvalidate();
		}
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		if(slideButton.status != SlideButton.Status.FINISH){
			slideButton.mDragger.settleCapturedViewAt(slideButton.mAutoBackOriginPos.x,slideButton.mAutoBackOriginPos.y);
			slideButton.invalidate();
			slideButton.setStatus(SlideButton.Status.IDLE);
		}
	}

	@Override
	public void onViewCaptured(View capturedChild, int activePointerId) {
		slideButton.setStatus(SlideButton.Status.IN_PROGRESS);
		// Stops the enclosing scroll view from taking over the touch stream while the button is
		// being dragged.
		slideButton.mTopScrollView.requestDisallowInterceptTouchEvent(true);

	}
}
