/*
 * Delegates a click on the bound view to MediaTabFragment.onMessageCenterClick, passing the view.
 * The processor and the target fragment are both kept as final fields.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MessageCenterClickListener implements View.OnClickListener {
    final MediaTabFragment$$Processor processor;
    final MediaTabFragment target;

    MessageCenterClickListener(MediaTabFragment$$Processor mediaTabFragment$$Processor, MediaTabFragment fragment) {
        processor = mediaTabFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.onMessageCenterClick(view);
    }
}
