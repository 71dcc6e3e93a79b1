/*
 * Delegates a click on the bound view to MediaTabFragment.onUserIconClick. It holds both the
 * processor and the fragment as final fields.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class UserIconClickListener implements View.OnClickListener {
    final MediaTabFragment$$Processor processor;
    final MediaTabFragment target;

    UserIconClickListener(MediaTabFragment$$Processor mediaTabFragment$$Processor, MediaTabFragment fragment) {
        processor = mediaTabFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.onUserIconClick(view);
    }
}
