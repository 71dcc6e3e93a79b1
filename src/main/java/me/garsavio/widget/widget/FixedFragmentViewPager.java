/*
 * A ViewPager that can size its height to the current page. When the height spec is AT_MOST, it
 * measures once normally, measures the current fragment's view with no height limit, then measures
 * again with that height as an exact spec. Other height modes keep the standard result. The
 * adapter has to return Fragment instances from instantiateItem.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FixedFragmentViewPager extends ViewPager {
  public FixedFragmentViewPager(Context context) {
      super(context);
  }

  public FixedFragmentViewPager(Context context, AttributeSet pAttrs) {
    super(context, pAttrs);
  }

  int getMeasureExactly(View child, int widthMeasureSpec) {
      // 高度让孩子决定争取的大小，用这个Magic来确定一下size
      int magicHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      child.measure(widthMeasureSpec, magicHeight);

      int childHeightSize = child.getMeasuredHeight();
      int childHeightMode = MeasureSpec.EXACTLY;

      // 让ViewPager的父亲知道
      int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
      return childHeightSpec;
  }

  @Override
  public void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
      super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);

      boolean isNeedFillSize = MeasureSpec.getMode(pHeightMeasureSpec) == MeasureSpec.AT_MOST ? true : false;

      View firstChildView = getChildAt(0);
      // With no pages yet, the first measurement stands.
      if (firstChildView == null) {
          return;
      }

      int childWidthSize = this.getMeasuredWidth();

      // 高度类型是AT_MOST时，宽度按已测量的大小精确指定
      int widthMeasureSpec = isNeedFillSize
          ? MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
          : pWidthMeasureSpec;

      // instantiateItem for the current position returns that page's object, and the cast fails if
      // it is not a Fragment.
      Fragment fragment = (Fragment) (getAdapter().instantiateItem(this, getCurrentItem()));
      View child = fragment.getView();
      int measureSpec = isNeedFillSize
          ? this.getMeasureExactly(child, pWidthMeasureSpec)
          : pHeightMeasureSpec;

      super.onMeasure(widthMeasureSpec, measureSpec);
  }
}
