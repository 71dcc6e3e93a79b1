/*
 * A ScrollView that intercepts a touch only when its own interception logic agrees and the gesture
 * detector reports a scroll that is more vertical than horizontal. Horizontal swipes therefore
 * stay with child views. Fading edges are turned off by setting their length to 0.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class YScrollView extends ScrollView {
  private GestureDetector mGestureDetector;
  private View.OnTouchListener mGestureListener;

  public YScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
      mGestureDetector = new GestureDetector(context, new VerticalScrollGestureListener());
      setFadingEdgeLength(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
      // Operand order matters: the detector sees an event only when super would already intercept
      // it, and it then has the final say.
      return (super.onInterceptTouchEvent(ev)) && (mGestureDetector.onTouchEvent(ev));
  }

  private static final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener
  {
      @Override
      public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
      {
        // only intercept when the scroll is more vertical than horizontal
        return Math.abs(distanceY) > Math.abs(distanceX);
      }
  }
}
