package me.garsavio.GarsavioDoctor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that passes every scroll change to at most one listener. Setting a new listener
 * replaces the old one.
 */
public class ObservableScrollView
  extends ScrollView
{
  private OnScrollChangedListener scrollViewListener = null;

  public ObservableScrollView(Context paramContext)
  {
    super(paramContext);
  }

  public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    // The superclass handles the change first, then the listener gets the same new and old
    // offsets.
    super.onScrollChanged(l, t, oldl, oldt);
    if (this.scrollViewListener != null)
      this.scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
  }

  /**
   * Passing null stops the notifications.
   */
  public void setScrollViewListener(OnScrollChangedListener paramOnScrollChangedListener)
  {
    this.scrollViewListener = paramOnScrollChangedListener;
  }

  public static abstract interface OnScrollChangedListener
  {
    public abstract void onScrollChanged(ObservableScrollView paramObservableScrollView, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  }
}
