/*
 * A TextView that counts up from zero to a given integer over 1200 ms on an accelerate-decelerate
 * curve, showing each value with a fixed suffix.
 */
package me.garsavio.assistant.frag;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountView extends TextView {
    float number;
    int duration = 1200;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ObjectAnimator finds setNumber(int) by reflection from the property name "number", so
     * renaming that setter or changing its int parameter stops the count from updating.
     */
    public void showNumberWithAnimation(int number) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", 0, number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        setText(number + "金币");
    }
}
