package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 处理点击EditText右边图标的EditText
 * 
 */
public class EditTextDrawableRight extends EditText {

  public interface OnDrawableRightClickListener {
    public void onClick(EditText view);
  }

  private Drawable dRight;  
  private Rect rBounds;

  private OnDrawableRightClickListener mDrawableRightClickListner;

  public EditTextDrawableRight(Context context) {
    super(context);
  }

  public EditTextDrawableRight(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EditTextDrawableRight(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Released on detach; restored from the current compound drawables on attach.
      dRight = null;
      rBounds = null;
  }

  @Override
  protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      dRight = getCompoundDrawables()[2];
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (dRight != null) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
          rBounds = dRight.getBounds();
          final int x = (int) event.getX();
          // The view-relative x is compared with the view width; the hit zone is three icon widths
          // wide.
          if (x > getWidth() - 3 * rBounds.width()
              && mDrawableRightClickListner != null) {
            mDrawableRightClickListner.onClick(this);
          }
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void setCompoundDrawables(Drawable pLeft, Drawable pTop, Drawable pRight, Drawable pBottom) {
    // A null right drawable clears the stored one, so clicks are no longer detected.
    dRight = pRight;
    super.setCompoundDrawables(pLeft, pTop, pRight, pBottom);
  }

  public void setDrawableRightClickListner(OnDrawableRightClickListener pListener) {
    this.mDrawableRightClickListner = pListener;
  }

}
