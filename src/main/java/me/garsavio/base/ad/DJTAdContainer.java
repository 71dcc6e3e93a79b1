/*
 * Adds no behavior to LinearLayout. It only forwards the three standard view constructors, so the
 * type can be inflated from XML or built in code.
 */
package me.garsavio.base.ad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * DJT广告容器
 */
public class DJTAdContainer extends LinearLayout {


    public DJTAdContainer(Context context) {
        super(context);
    }

    public DJTAdContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DJTAdContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
