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
      // Released on detach; a drawable set again later is needed to restore click detection.
      dRight = null;
      rBounds = null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (dRight != null) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
          rBounds = dRight.getBounds();
          final int x = (int) event.getRawX();
          // Raw screen x is compared with getRight, which is relative to the parent, so the match
          // holds only when the parent starts at screen x 0; the hit zone is three icon widths
          // wide.
          if (x > getRight() - 3 * rBounds.width()
              && mDrawableRightClickListner != null) {
            mDrawableRightClickListner.onClick(this);
          }
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void setCompoundDrawables(Drawable pLeft, Drawable pTop, Drawable pRight, Drawable pBottom) {
    if (pRight != null) {
        // A null right drawable keeps the previous one, so clicks are still detected after it is
        // removed.
        dRight = pRight;
    }
    super.setCompoundDrawables(pLeft, pTop, pRight, pBottom);
  }

  public void setDrawableRightClickListner(OnDrawableRightClickListener pListener) {
    this.mDrawableRightClickListner = pListener;
  }

}
