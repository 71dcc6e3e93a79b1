/*
 * Keeps an int count shown in a horizontal row of three TextViews built in init: minus, value,
 * plus. updateViews rewrites the value and enables the minus only above mMinValue and the plus
 * only below mMaxValue; onClick moves the value by mStep or, when the step would leave the range,
 * tells the listener and keeps the value.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count between a minimum and a maximum, with a minus button, the value and a plus button. Each
 * press moves it by one step; the listener hears the new value with true for a plus and false
 * for a minus, or that the press would leave the range.
 */
public class IncreaseOrDecreaseButton extends LinearLayout implements View.OnClickListener {

    /**
     * Starts at the minimum, so the minus begins disabled.
     */
    private int mValue = 1;
    private int mMinValue = 1;
    private int mMaxValue = Integer.MAX_VALUE;
    private int mStep = 1;
    private TextView mDecreaseView;
    private TextView mValueView;
    private TextView mIncreaseView;
    private ValueChangeListener mListener;

    public IncreaseOrDecreaseButton(Context context) {
        super(context);
        init(context);
    }

    public IncreaseOrDecreaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mDecreaseView = newCell(context, "-", padding);
        mValueView = newCell(context, String.valueOf(mValue), padding);
        mIncreaseView = newCell(context, "+", padding);
        mDecreaseView.setOnClickListener(this);
        mIncreaseView.setOnClickListener(this);
        updateViews();
    }

    private TextView newCell(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Shows the value as it is; callers keep it in range.
     */
    public void setValue(int value) {
        mValue = value;
        updateViews();
    }

    public void setMinValue(int minValue) {
        // The value is not clamped here; only which buttons are enabled changes.
        mMinValue = minValue;
        updateViews();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        updateViews();
    }

    public int getValueSlowStep() {
        return mStep;
    }

    public void setValueSlowStep(int step) {
        // Steps below one become one.
        mStep = Math.max(1, step);
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        mListener = listener;
    }

    private void updateViews() {
        mValueView.setText(String.valueOf(mValue));
        mDecreaseView.setEnabled(mValue > mMinValue);
        mIncreaseView.setEnabled(mValue < mMaxValue);
    }

    @Override
    public void onClick(View v) {
        if (v == mIncreaseView) {
            // Enabling checks one unit, this checks a whole step: at 8 with max 10 and step 5 the
            // plus is enabled, yet 8 + 5 = 13 > 10, so onValueOverMax gets 8 and nothing changes.
            if (mValue + mStep > mMaxValue) {
                if (mListener != null) {
                    mListener.onValueOverMax(this, mValue);
                }
                return;
            }
            mValue += mStep;
            // The view shows the new value before the listener hears it.
            updateViews();
            if (mListener != null) {
                mListener.onValueChange(this, mValue, true);
            }
        } else if (v == mDecreaseView) {
            // Same rule downward: at 3 with min 1 and step 5, onValueOverMin gets 3.
            if (mValue - mStep < mMinValue) {
                if (mListener != null) {
                    mListener.onValueOverMin(this, mValue);
                }
                return;
            }
            mValue -= mStep;
            updateViews();
            if (mListener != null) {
                mListener.onValueChange(this, mValue, false);
            }
        }
    }
}
