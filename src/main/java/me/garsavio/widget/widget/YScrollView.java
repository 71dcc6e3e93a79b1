package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that steals touch events from its children only for mostly vertical scrolls.
 */
public class YScrollView extends ScrollView {
  private GestureDetector mGestureDetector;
  private View.OnTouchListener mGestureListener;

  public YScrollView(Context paramContext, AttributeSet paramAttributeSet) {
      super(paramContext, paramAttributeSet);
      mGestureDetector = new GestureDetector(paramContext, new VerticalScrollGestureListener());
      // A length of zero removes the fading-edge shadows at the top and bottom.
      setFadingEdgeLength(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
      // Order matters: the detector sees only events the ScrollView already wants, and a mostly
      // vertical scroll is then also required, so horizontal drags reach children.
      return (super.onInterceptTouchEvent(paramMotionEvent)) && (mGestureDetector.onTouchEvent(paramMotionEvent));
  }

  private static final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener
  {
      @Override
      public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
      {
        // only intercept when the scroll is more vertical than horizontal
        return Math.abs(paramFloat2) > Math.abs(paramFloat1);
      }
  }
}
