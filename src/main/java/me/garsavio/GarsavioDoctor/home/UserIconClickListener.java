package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class UserIconClickListener implements View.OnClickListener {
    final MediaTabFragment$$Processor processor;
    final MediaTabFragment val$target;

    UserIconClickListener(MediaTabFragment$$Processor mediaTabFragment$$Processor, MediaTabFragment fragment) {
        processor = mediaTabFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to onUserIconClick on the target; the processor reference is kept but not used.
        val$target.onUserIconClick(view);
    }
}
