/*
 * Shows an integer in a TextSwitcher whose two child TextViews are built by makeView, centered,
 * with the configured pixel size and color. setNumber swaps the text at once. On Honeycomb and
 * later, start counts from 0 to the stored number with a ValueAnimator passed to
 * NumberUpdateListener; older versions just show the number. clear cancels any running animator
 * and shows 0.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import me.garsavio.widget.WidgetResources;

public class CYNumberSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory, AnimatedChart {

  private int mNumber;
  private ValueAnimator mAnimator;
  private long mDuration = 1500L;
  
  /**
   * Field initializers run after the superclass constructor and before dealAttributes, so this
   * resource size is the fallback when the layout sets no textSize.
   */
  private int mTextSize = (int) getResources().getDimension(WidgetResources.Dimen.cynumber_switcher_default_textsize);
  private int mTextColor = 0xff000000;
  
  public CYNumberSwitcher(Context context) {
    super(context);
    init();
  }

  public CYNumberSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);  
    dealAttributes(context, attrs, 0);
    init();
  }
  
  private void init() {
    setFactory(this);
  }
  
  private void dealAttributes(Context context, AttributeSet attrs, int defaultStyle) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, 
        WidgetResources.PedometerArcViewStyleable.CYNumberSwitcher, defaultStyle, 0);

    this.mTextSize = (int) attributes.getDimension(WidgetResources.PedometerArcViewStyleable.CYNumberSwitcher_textSize, 
        this.mTextSize);
    // Without a textColor attribute the color falls back to black, matching the field default.
    this.mTextColor = attributes.getColor(WidgetResources.PedometerArcViewStyleable.CYNumberSwitcher_textColor, 0xff000000);
    attributes.recycle();
  }
  
  public void setTextColor(int color) {
    this.mTextColor = color;
    // Existing children keep their old color, so they are removed and setFactory builds new ones
    // through makeView with the new color.
    this.removeAllViews();
    setFactory(this);
  }
  
  public void setNumber(int number) {
    this.mNumber = number;
    setText(String.valueOf(this.mNumber));
  }

  @Override
  public void clear() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mAnimator != null) {
      mAnimator.cancel();
    }
    setText("0");
  }

  @Override
  public void redraw() {
    setText(String.valueOf(mNumber));
  }

  @Override
  public void setDuration(long duration) {
    this.mDuration = duration;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public void start() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      this.redraw();
    } else {
      // Counts from 0 to mNumber; a negative number counts downward.
      mAnimator = ValueAnimator.ofInt(0, mNumber);
      mAnimator.addUpdateListener(new NumberUpdateListener(this));
      mAnimator.setDuration(mDuration);
      mAnimator.start();
    }
  }

  @Override
  public View makeView() {
    TextView text = new TextView(getContext());
    // The size is given in pixels because mTextSize already holds a resolved dimension.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
    text.setTextColor(this.mTextColor);
    
    text.setGravity(Gravity.CENTER);
    return text;
  }
}
