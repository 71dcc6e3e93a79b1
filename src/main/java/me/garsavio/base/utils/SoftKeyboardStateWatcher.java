/*
 * The watcher registers itself as a global layout listener of the view in its constructor, and on
 * every layout it compares the root view's height with the window's visible frame. The open flag
 * flips only when that gap crosses a sixth of the root height, and each flip is reported once to
 * every listener, in the order they were added.
 */
package me.garsavio.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible height and tells its listeners when the soft keyboard opens (the
 * visible part shrinks by more than a sixth of the screen) or closes.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View activityRootView) {
        this.activityRootView = activityRootView;
        // Because registration happens here, layouts that occur before any listener is added still
        // update the flag.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Watches the activity's content view.
     */
    public SoftKeyboardStateWatcher(Activity activity) {
        this(activity.findViewById(android.R.id.content));
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = activityRootView.getRootView().getHeight();
        // Example: a root height of 1920 and a visible frame of 1000 give a gap of 920, which is
        // more than 320, so listeners are told the keyboard opened with a height of 920.
        int heightDiff = screenHeight - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 6) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 6) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
