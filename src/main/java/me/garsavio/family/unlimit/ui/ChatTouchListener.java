/*
 * Posts a CloseMoreEvent on the chat activity's event bus for every touch event on the view this
 * listener is attached to.
 */
package me.garsavio.family.unlimit.ui;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.base.adapter.CloseMoreEvent;

final class ChatTouchListener implements View.OnTouchListener {
    final /* synthetic */ ChatActivity chatActivity;

    ChatTouchListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.chatActivity.getEventBus().post(new CloseMoreEvent());
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
