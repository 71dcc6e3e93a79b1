/*
 * A HorizontalScrollView whose touch handling goes straight to the base class, so it scrolls the
 * same way.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ListHorizontalScrollView extends HorizontalScrollView {
	public ListHorizontalScrollView(final Context context) {
		super(context);
	}

	public ListHorizontalScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ListHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		// Delegates unchanged; the returned value is the base class's consumption result.
		return super.onTouchEvent(ev);
	}
}
