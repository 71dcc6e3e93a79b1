/*
 * Link movement for chat text views that stops any exception thrown while a touch on the text is
 * handled.
 */
package me.garsavio.family.unlimit.ui;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

final class ChatTextLinkMovementMethod extends LinkMovementMethod {
    final ChatTextContentView contentView;

    ChatTextLinkMovementMethod(ChatTextContentView chatTextContentView) {
        this.contentView = chatTextContentView;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        try {
            return super.onTouchEvent(textView, spannable, motionEvent);
        } catch (Exception e) {
            // On failure the stack trace is printed and true is returned, marking the touch as
            // handled so it goes no further.
            e.printStackTrace();
            return true;
        }
    }
}
