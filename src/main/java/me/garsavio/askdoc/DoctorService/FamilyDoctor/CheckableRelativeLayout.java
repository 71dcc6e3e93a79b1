/*
 * A RelativeLayout that keeps a checked flag and adds state_checked to its drawable state while
 * the flag is set. setChecked and toggle change the flag, then rebuild the drawable state through
 * onCreateDrawableState.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * Relative layout that can be checked, so a price button made of several views shows one checked
 * state through state_checked selectors.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * This is the only state merged in, and only while checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean mChecked = false;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return this.mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes, so setting the same value again costs no redraw.
        if (checked != this.mChecked) {
            this.mChecked = checked;
            // This calls onCreateDrawableState again, which reads mChecked, so the flag must be
            // stored first.
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!this.mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The parent is asked for one extra slot so that mergeDrawableStates has room for
        // state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
