/*
 * Enlarges the touchable area of a view by giving its parent a TouchDelegate built from the view's
 * hit rectangle, grown on each side by set pixel amounts. The hit rectangle is read when run()
 * executes, so the result follows the view's layout at that moment.
 */
package me.garsavio.cyutil.os;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩张view的可点击范围，通过父view的TouchDelegate实现
 */
final class TouchAreaExpander implements Runnable {
	final View view;
	final int expandTop;
	final int expandBottom;
	final int expandLeft;
	final int expandRight;

	TouchAreaExpander(final View view, final int top, final int bottom, final int left, final int right) {
		this.view = view;
		this.expandTop = top;
		this.expandBottom = bottom;
		this.expandLeft = left;
		this.expandRight = right;
	}

	@Override
	public final void run() {
		final Rect rect = new Rect();
		view.setEnabled(true);

		view.getHitRect(rect);
		// Top and left subtract while bottom and right add, so positive amounts grow each side;
		// for example, hit rect (10,10,50,50) with 5 on every side becomes (5,5,55,55).
		rect.top -= this.expandTop;
		rect.bottom += this.expandBottom;
		rect.left -= this.expandLeft;
		rect.right += this.expandRight;

		final TouchDelegate touch = new TouchDelegate(rect, view);
		// Only a parent that is a View can hold the delegate, and setting it replaces any delegate
		// that parent already had.
		if (View.class.isInstance(view.getParent())) {
			((View) view.getParent()).setTouchDelegate(touch);
		}
	}
}
