/*
 * Enables the fragment's send button only while the input holds text, checking again on every text
 * change.
 */
package me.garsavio.base.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SendButtonTextWatcher implements TextWatcher {

    final BaseInputBarFragment fragment;

    SendButtonTextWatcher(BaseInputBarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field gives length 0 and disables the button; typing one character enables
        // it.
        fragment.mSendButton.setEnabled(s.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
