package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MessageCenterClickListener implements View.OnClickListener {
    final MediaTabFragment$$Processor processor;
    final MediaTabFragment val$target;

    MessageCenterClickListener(MediaTabFragment$$Processor mediaTabFragment$$Processor, MediaTabFragment fragment) {
        processor = mediaTabFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to onMessageCenterClick on the target; the processor reference is kept but not
        // used.
        val$target.onMessageCenterClick(view);
    }
}
