/*
 * TextView subclass with a nested movement method, FixTouchMovement; the view itself adds only
 * constructors, so FixTouchMovement.getInstance() must be set as its movement method. The movement
 * method maps a down or up touch to a text offset and takes the touch only when a ClickableSpan
 * lies there. Otherwise it returns false, so the view's own click handling can run.
 */
package me.garsavio.media.community.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text view whose links can be tapped while taps elsewhere still reach the view's own click
 * listener (plain LinkMovementMethod swallows them).
 */
public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Movement method that handles a touch only when it lands on a ClickableSpan.
     */
    public static class FixTouchMovement extends LinkMovementMethod {

        /**
         * Created on the first getInstance call. It keeps no per-view state, so one instance
         * serves every view.
         */
        private static FixTouchMovement sInstance;

        public static FixTouchMovement getInstance() {
            if (sInstance == null) {
                sInstance = new FixTouchMovement();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // The touch point is converted to layout coordinates by removing padding and
                // adding scroll; for example, x 50 with total left padding 10 and scrollX 0 gives
                // 40.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout == null) {
                    return false;
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length == 0) {
                    return false;
                }
                // DOWN also returns true, which keeps the gesture here so UP arrives; the click
                // fires only on UP, on the first span found.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
            // Move, cancel and other actions are never handled here.
            return false;
        }
    }
}
