/*
 * A RelativeLayout that measures itself square by using the width constraint for both dimensions.
 */
package me.garsavio.media.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width; the given
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
