package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number picker for systems without the platform one: a "+" above the value and a "-" below it,
 * both wrapping round inside the range. A Formatter may change how the value is written.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

    /**
     * Writes a value for display.
     */
    public interface Formatter {
        String toString(int value);
    }

    private int mStart = 0;
    /**
     * Default range is 0 to 9.
     */
    private int mEnd = 9;
    private int mCurrent = 0;
    private Formatter mFormatter;
    private final TextView mIncrement;
    private final TextView mText;
    private final TextView mDecrement;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mIncrement = newCell(context, "+");
        // Left empty; updateView fills it once all three cells exist.
        mText = newCell(context, "");
        mDecrement = newCell(context, "-");
        mIncrement.setOnClickListener(this);
        mDecrement.setOnClickListener(this);
        updateView();
    }

    private TextView newCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        updateView();
    }

    /**
     * The current value is kept when it is inside the new range, otherwise it becomes the start.
     */
    public void setRange(int start, int end) {
        mStart = start;
        mEnd = end;
        if (mCurrent < start || mCurrent > end) {
            mCurrent = start;
        }
        updateView();
    }

    public void setCurrent(int current) {
        // Clamped into the range; with 0 to 9, 12 becomes 9 and -3 becomes 0.
        mCurrent = Math.max(mStart, Math.min(mEnd, current));
        updateView();
    }

    public int getCurrent() {
        return mCurrent;
    }

    private void updateView() {
        // Every update goes through the formatter, so setFormatter rewrites the shown value at
        // once.
        mText.setText(mFormatter != null ? mFormatter.toString(mCurrent) : String.valueOf(mCurrent));
    }

    @Override
    public void onClick(View v) {
        if (v == mIncrement) {
            // Plus at or past the end wraps to the start, so with 0 to 9 a press at 9 gives 0;
            // minus at 0 gives 9.
            mCurrent = mCurrent >= mEnd ? mStart : mCurrent + 1;
        } else if (v == mDecrement) {
            mCurrent = mCurrent <= mStart ? mEnd : mCurrent - 1;
        }
        // No listener is told; callers read getCurrent.
        updateView();
    }
}
