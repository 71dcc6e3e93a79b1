package me.garsavio.ehr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A number wheel that tells its listener once the user has settled on a value: when a scroll
 * comes to rest, or when a value is picked by a tap without scrolling.
 */
public class CYNumberPicker extends NumberPicker {

    /**
     * Called after the wheel stops on a value; getCurValue() gives that value.
     */
    public interface OnScrollFinishedListener {
        void onScrollFinished();
    }

    private OnScrollFinishedListener mScrollFinishedListener;
    private boolean mScrolling;

    public CYNumberPicker(Context context) {
        super(context);
        init();
    }

    public CYNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CYNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // These two listeners take NumberPicker's only slots for scroll and value callbacks.
        // Setting either from outside replaces them and stops onScrollFinished.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Every non-idle state, whether touch scrolling or flinging, counts as scrolling.
                mScrolling = scrollState != SCROLL_STATE_IDLE;
                if (!mScrolling) {
                    // A scroll that comes to rest always reports, even if it ends on the value it
                    // started from.
                    notifyFinished();
                }
            }
        });
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // While scrolling the value passes through many numbers; only the rest counts.
                if (!mScrolling) {
                    notifyFinished();
                }
            }
        });
    }

    private void notifyFinished() {
        // No listener set means the notification is dropped.
        if (mScrollFinishedListener != null) {
            mScrollFinishedListener.onScrollFinished();
        }
    }

    public void setOnScrollFinishedListener(OnScrollFinishedListener listener) {
        mScrollFinishedListener = listener;
    }

    /**
     * Same as getValue(); kept as the name the listener's callers use.
     */
    public int getCurValue() {
        return getValue();
    }

    public void setCurValue(int value) {
        setValue(value);
    }
}
