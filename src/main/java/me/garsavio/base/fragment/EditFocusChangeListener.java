/*
 * Focus listener that calls the input bar fragment's turnOffAllInput when the watched view gains
 * focus; losing focus does nothing.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class EditFocusChangeListener implements View.OnFocusChangeListener {
    final BaseInputBarFragment inputBarFragment;

    EditFocusChangeListener(BaseInputBarFragment fragment) {
        this.inputBarFragment = fragment;
    }
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.inputBarFragment.turnOffAllInput();
        }
    }
}
