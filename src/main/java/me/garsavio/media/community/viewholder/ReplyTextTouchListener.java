/*
 * Makes clickable spans inside a reply's TextView respond to touches by mapping the touch point to
 * a character offset and firing the span found there.
 */
package me.garsavio.media.community.viewholder;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class ReplyTextTouchListener implements View.OnTouchListener {
    final ReplyFloorHolder holder;

    ReplyTextTouchListener(final ReplyFloorHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;
        CharSequence text = ((TextView) view).getText();
        // Spans are read from a Spannable wrapper of the view's text, so getSpans works on the
        // displayed text.
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
        TextView widget = (TextView) view;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll converts the touch point from view coordinates
            // to text layout coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at the offset finds spans that cover that one character.
            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // Only ACTION_UP fires the span, but DOWN over a link also returns true so the
                // rest of the gesture comes to this listener; without a link it returns false.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                ret = true;
            }
        }


        return ret;
    }


}
