/*
 * Keeps the send button enabled only while the input holds text.
 */
package me.garsavio.family.unlimit.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class InputBarTextWatcher implements TextWatcher {
    final FDInputBottomBarFragment fragment;

    InputBarTextWatcher(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Checked on every change: deleting the last character leaves length 0 and disables the
        // button, and typing one character gives length 1 and enables it. The other two callbacks
        // do nothing.
        this.fragment.mSendButton.setEnabled(charSequence.length() > 0);
    }
}
