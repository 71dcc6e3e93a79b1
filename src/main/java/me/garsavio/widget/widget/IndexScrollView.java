/*
 * A ScrollView that reports each scroll change to one optional listener, passing only the new
 * horizontal and vertical offsets.
 */
package me.garsavio.widget.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IndexScrollView extends ScrollView {
    private ScrollListener listener;

    public IndexScrollView(Context context) {
        super(context);

        disableOverScroll();
    }
    public IndexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        disableOverScroll();
    }
    public IndexScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        disableOverScroll();
    }

    /**
     * Only parses the SDK version; the over-scroll mode is left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void disableOverScroll() {
        try {
            Integer.valueOf(Build.VERSION.SDK).intValue();
        } catch (NumberFormatException e) { }
    }

    public void setOnScrollListener(ScrollListener l) {
        // Replaces any earlier listener, and passing null stops the callbacks.
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super.onScrollChanged is not called here. Only the new offsets l and t reach the
        // listener, and the old ones are dropped.
        if (listener != null) {
            listener.onScrollTo(l, t);
        }
    }

    public interface ScrollListener {
        void onScrollTo(int x, int y);
    }
}
