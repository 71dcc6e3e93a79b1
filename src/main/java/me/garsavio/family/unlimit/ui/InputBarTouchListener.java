/*
 * For touches on the input area while voice mode is off, asks other panels to close with a
 * close-more event. On the initial press it also hides the bottom bar's detail panel and input
 * modes.
 */
package me.garsavio.family.unlimit.ui;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.base.adapter.CloseMoreEvent;

final class InputBarTouchListener implements View.OnTouchListener {
    final FDInputBottomBarFragment fragment;

    InputBarTouchListener(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With the voice button selected, the touch is ignored entirely.
        if (!this.fragment.mIvVoiceButton.isSelected()) {
            // Posted for every touch event of a gesture, not only for the first.
            this.fragment.mEventBus.post(new CloseMoreEvent());
            // The panel is hidden once per gesture.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.fragment.hideDetailPanel();
                this.fragment.turnOffAllInput();
            }
        }
        // Returns false, so the view still receives the touch.
        return false;
    }
}
