/*
 * A RelativeLayout that measures its height under the same constraint as its width.
 */
package me.garsavio.imagepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300 pixels, the height spec is also exactly 300, so the layout
        // comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
