/*
 * An ImageView that holds a checked flag and exposes it as the android state_checked drawable
 * state, so state-list drawables can switch images. The flag can come from the checked XML
 * attribute. setChecked and toggle change it, and the drawable state is refreshed only when the
 * value actually changes.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import me.garsavio.widget.WidgetResources;

/**
 * image view that's checkable
 * 
 */
public class CheckableImageView extends ImageView implements Checkable {

  /**
   * Single-state array merged into the drawable state while checked.
   */
  private static final int[] CheckedStateSet = {
    android.R.attr.state_checked
  };
  private boolean mChecked = false;
  
  /**
   * @param context
   */
  public CheckableImageView(Context context) {
    super(context);
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    final TypedArray a = context.obtainStyledAttributes(attrs,
        WidgetResources.PedometerArcViewStyleable.CheckableImageView, 0, 0);
     
    this.mChecked = a.getBoolean(WidgetResources.PedometerArcViewStyleable.CheckableImageView_checked, false);
    a.recycle();
  }
  
  @Override
  public boolean isChecked() {
    return this.mChecked;
  }

  @Override
  public void setChecked(boolean checked) {
    if (checked != this.mChecked) {
      this.mChecked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public void toggle() {
    this.setChecked(!this.mChecked);
  }
  
  @Override
  public int[] onCreateDrawableState(int extraSpace) {
      // One extra slot is reserved so mergeDrawableStates has room for state_checked.
      final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (isChecked()) {
          mergeDrawableStates(drawableState, CheckedStateSet);
      }
      return drawableState;
  }
  
  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Redraws so the image reflects the new drawable state.
    invalidate();
  }
}
