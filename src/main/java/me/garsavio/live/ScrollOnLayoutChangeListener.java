/*
 * One-shot layout listener that scrolls the fragment's list to the bottom the first time the
 * watched view gains height, then unregisters itself.
 */
package me.garsavio.live;

import android.view.View;

final class ScrollOnLayoutChangeListener
        implements View.OnLayoutChangeListener {
    final LiveBaseFragment fragment;
    final View view;

    ScrollOnLayoutChangeListener(LiveBaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Scroll once the view is first laid out with a non-zero height.
        if ((oldBottom - oldTop != 0) || (bottom - top == 0)) {
            return;
        }
        this.fragment.scrollToBottom();
        // Unregistering makes the scroll happen at most once, even if the view later collapses to
        // zero height and grows again.
        this.view.removeOnLayoutChangeListener(this);
    }
}
