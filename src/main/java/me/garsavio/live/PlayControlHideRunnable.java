/*
 * When run, sets the fragment's mInitDisplay flag and hides its choice controls by passing
 * View.GONE to setChoiceVisibility.
 */
package me.garsavio.live;

import android.view.View;

final class PlayControlHideRunnable implements Runnable {

    final LiveVideoFragment fragment;

    PlayControlHideRunnable(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mInitDisplay = true;
        fragment.setChoiceVisibility(View.GONE);
    }
}
