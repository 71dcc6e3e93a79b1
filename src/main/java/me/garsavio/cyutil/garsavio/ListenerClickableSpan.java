/*
 * Adapts a View.OnClickListener to a ClickableSpan, forwarding each click with the tapped view; a
 * null listener fails only when the span is clicked.
 */
package me.garsavio.cyutil.garsavio;

import android.text.style.ClickableSpan;
import android.view.View;

final class ListenerClickableSpan extends ClickableSpan {
    final View.OnClickListener listener;

    ListenerClickableSpan(View.OnClickListener onClickListener) {
        super();
        listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
