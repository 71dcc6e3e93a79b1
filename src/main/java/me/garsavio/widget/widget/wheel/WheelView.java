/*
 * Bridges the string WheelAdapter and WheelChangedListener onto the date dialog's wheel.
 * setAdapter wraps the adapter in a text adapter, setTextSize rebuilds that wrapper so a pixel
 * size takes effect, and change listeners are wrapped so they receive this subclass.
 */
package me.garsavio.widget.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import me.garsavio.widget.dialog.date.adapter.AbstractWheelTextAdapter;
import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;

/**
 * The date scroller's wheel, fed by a WheelAdapter of strings.
 */
public class WheelView extends me.garsavio.widget.dialog.date.wheel.WheelView {

    private WheelAdapter mAdapter;
    /**
     * Item text size in pixels; 0 keeps the adapter's default.
     */
    private int mTextSize = 0;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(final WheelAdapter adapter) {
        mAdapter = adapter;
        // A null adapter clears the view adapter; otherwise each call builds a new text adapter
        // that reads count and text live from the given adapter.
        setViewAdapter(adapter == null ? null : new AbstractWheelTextAdapter(getContext()) {
            {
                // The initializer runs when the wrapper is built, so mTextSize is read only inside
                // setAdapter; a size of 0 or less keeps the base adapter's size and unit.
                if (mTextSize > 0) {
                    textSize = mTextSize;
                    textSizeUnit = TypedValue.COMPLEX_UNIT_PX;
                }
            }

            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return adapter.getItem(index);
            }
        });
    }

    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        if (mAdapter != null) {
            // Rebuilding the wrapper is what applies the new size; with no adapter yet, the size
            // waits for the next setAdapter.
            setAdapter(mAdapter);
        }
    }

    public void addChangingListener(final WheelChangedListener listener) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(me.garsavio.widget.dialog.date.wheel.WheelView wheel, int oldValue, int newValue) {
                // Reports this subclass instead of the base wheel the base class passes.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
