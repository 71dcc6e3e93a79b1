/*
 * Touch listener for the input area that, unless the voice button is selected, posts a
 * CloseMoreEvent on the fragment's event bus and resets the input bar when a gesture starts.
 */
package me.garsavio.base.fragment;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.base.adapter.CloseMoreEvent;

final class InputTouchListener implements View.OnTouchListener {
    final BaseInputBarFragment inputBarFragment;

    InputTouchListener(BaseInputBarFragment fragment) {
        inputBarFragment = fragment;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean isConsume = false;
        if (!inputBarFragment.mIvVoiceButton.isSelected()) {
            inputBarFragment.mEventBus.post(new CloseMoreEvent());
            // The panel hides once per gesture while CloseMoreEvent posts on
            // every event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                inputBarFragment.hideDetailPanel();
                inputBarFragment.turnOffAllInput();
            }
        }
        // isConsume is never set, so this always returns false and the touched view still handles
        // the event normally.
        return isConsume;
    }
}
