/*
 * Key listener that makes Back close the input bar fragment's detail panel and input modes while
 * one of its buttons is selected.
 */
package me.garsavio.base.fragment;

import android.view.KeyEvent;
import android.view.View;

final class EditKeyListener implements View.OnKeyListener {
    final BaseInputBarFragment inputBarFragment;

    EditKeyListener(BaseInputBarFragment fragment) {
        this.inputBarFragment = fragment;
    }
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // Back is consumed only while a button is selected; otherwise false
        // lets it proceed normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.inputBarFragment.hasButtonSelected()) {
                // The key action is not checked, so one press delivers both a down and an up event
                // here; the second hides again only if a button is still selected.
                this.inputBarFragment.hideDetailPanel();
                this.inputBarFragment.turnOffAllInput();
                isConsume = true;
            }
        }
        return isConsume;
    }
}
