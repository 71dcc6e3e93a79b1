/*
 * When the watched view gains focus, the bottom bar's other input modes are switched off; losing
 * focus does nothing.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class InputBarFocusChangeListener implements View.OnFocusChangeListener {
    final FDInputBottomBarFragment fragment;

    InputBarFocusChangeListener(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.turnOffAllInput();
        }
    }
}
