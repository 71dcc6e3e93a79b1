/*
 * Runnable that hides the fragment's choice area by passing 8, the value of View.GONE, to
 * setChoiceVisibility.
 */
package me.garsavio.live;

final class HideChoiceRunnable implements Runnable {
    final LiveVideoFragment2 mFragment;

    @Override
    public final void run() {
        this.mFragment.setChoiceVisibility(8);
    }

    HideChoiceRunnable(LiveVideoFragment2 liveVideoFragment2) {
        this.mFragment = liveVideoFragment2;
    }
}
