/*
 * Lets the back key close the bottom bar's detail panel and input modes while one of its buttons
 * is selected.
 */
package me.garsavio.family.unlimit.ui;

import android.view.KeyEvent;
import android.view.View;

final class InputBarKeyListener implements View.OnKeyListener {
    final FDInputBottomBarFragment fragment;

    InputBarKeyListener(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Other keys, or back with no button selected, fall through unconsumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.fragment.hasButtonSelected()) {
            return false;
        }
        // The panel is hidden before the inputs are turned off. Returning true keeps the back key
        // from reaching other handlers.
        this.fragment.hideDetailPanel();
        this.fragment.turnOffAllInput();
        return true;
    }
}
