/*
 * Click handler that passes each click, with its view, straight to the main page action bar
 * fragment's onMessageCenterClick method.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class MessageCenterClickListener implements View.OnClickListener {
    final MainPageActionBarFragment$$Processor processor;
    final MainPageActionBarFragment fragment;

    MessageCenterClickListener(MainPageActionBarFragment$$Processor processor, MainPageActionBarFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.fragment.onMessageCenterClick(view);
    }
}
