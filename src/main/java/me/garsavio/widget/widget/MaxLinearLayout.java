/*
 * A LinearLayout that caps its measured width and height. Before measuring, it shrinks the size in
 * the incoming specs to the configured maxima, read from XML or set through the setters.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.garsavio.widget.WidgetResources;

public class MaxLinearLayout extends LinearLayout {
    
    /**
     * -1 means no cap; any value of 0 or below is ignored by onMeasure.
     */
    protected int mMaxHeight = -1;
    protected int mMaxWidth = -1;
    
    public MaxLinearLayout(Context context) {
        super(context);
    }
    
    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        parseCustomAttrs(context, attrs);
    }
    
    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        parseCustomAttrs(context, attrs);
    }
    
    protected void parseCustomAttrs(Context context, AttributeSet attrs) {
        
        
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.MaxLinearLayout);
        
        // Both caps default to -1, which disables them when the attributes are absent.
        mMaxHeight = a.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.MaxLinearLayout_maxHeight, -1);
        mMaxWidth = a.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.MaxLinearLayout_maxWidth, -1);
        
        a.recycle();
    }
    
    public int getMaxHeight() {
        return mMaxHeight;
    }
    
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        
        // requestLayout makes the new cap apply on the next measure pass.
        requestLayout();
    }
    
    public int getMaxWidth() {
        return mMaxWidth;
    }
    
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        
        requestLayout();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        // Only the size is clamped and the mode is kept, e.g. AT_MOST 500 with a cap of 300
        // becomes AT_MOST 300. Under UNSPECIFIED the size is not a bound, so the cap has no effect
        // there.
        if(mMaxWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(mMaxWidth, width), mode);
        }
        
        if(mMaxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(mMaxHeight, height), mode);
        }
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
