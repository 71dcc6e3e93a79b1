/*
 * Runnable that scrolls the activity's scroll view to its bottom; as a Runnable it can be queued
 * to run later rather than at once.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class ScrollToBottomRunnable implements Runnable {
    final HealthProfileActivity activity;

    ScrollToBottomRunnable(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void run() {
        activity.mScrollView.fullScroll(View.FOCUS_DOWN);
    }

}
