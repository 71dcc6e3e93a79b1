/*
 * LinkMovementMethod variant for the simple-text holder that runs the standard link touch handling
 * but catches any exception it throws, prints the stack trace and reports the touch as consumed.
 */
package me.garsavio.family.unlimit.viewholder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

//fix exception
final class SafeLinkMovementMethod extends LinkMovementMethod {
    final UnlimitSimpleTextViewHolder holder;

    SafeLinkMovementMethod(UnlimitSimpleTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning true tells the TextView the event was handled even though the link
            // handling failed.
            return true;
        }
    }
}
