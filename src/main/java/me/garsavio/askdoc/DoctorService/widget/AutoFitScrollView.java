/*
 * Caps a ScrollView's height: a maximum is read from the view's styled attributes at inflation,
 * and each measure pass swaps the parent's height spec for an AT_MOST spec of that maximum, so
 * short content is wrapped and taller content scrolls.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import me.garsavio.askdoc.AppResourceIds;

public class AutoFitScrollView extends ScrollView {
    /**
     * Fallback when the attribute is absent; getDimension returns it unchanged, so it counts as 50
     * pixels, not dp.
     */
    private static final int DEFAULT_MAX_HEIGHT = 50;
    private int maxHeight;

    public AutoFitScrollView(Context context) {
        super(context);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight(context, attrs);
    }

    private void initMaxHeight(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.AutoFitScrollView);
        this.maxHeight = (int) a.getDimension(
                AppResourceIds.StyleableRes.AutoFitScrollView_scrollViewMaxHeight, DEFAULT_MAX_HEIGHT);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's own height limit is dropped here; with maxHeight 200, content of 120
        // measures 120 and content of 400 measures 200.
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
