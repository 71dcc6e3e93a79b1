/*
 * A ScrollView that forwards each scroll position change to one registered listener, after the
 * normal ScrollView handling. It passes itself along with the new and old horizontal and vertical
 * offsets.
 */
package me.garsavio.GarsavioDoctor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView
  extends ScrollView
{
  private OnScrollChangedListener scrollViewListener = null;

  public ObservableScrollView(Context context)
  {
    super(context);
  }

  public ObservableScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ObservableScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * l and t are the new scroll offsets; oldl and oldt are the previous ones.
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
    if (this.scrollViewListener != null)
      this.scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
  }

  /**
   * Replaces any earlier listener; passing null stops forwarding.
   */
  public void setScrollViewListener(OnScrollChangedListener listener)
  {
    this.scrollViewListener = listener;
  }

  public static abstract interface OnScrollChangedListener
  {
    public abstract void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
  }
}
