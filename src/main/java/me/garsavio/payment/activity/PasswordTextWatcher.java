/*
 * Enables the withdrawal password screen's next-step button only while the password field holds at
 * least one character.
 */
package me.garsavio.payment.activity;

final class PasswordTextWatcher implements
        android.text.TextWatcher {

    PasswordTextWatcher(final WithdrawPasswordActivity self) {
        this.self = self;
    }

    @Override
    public final void beforeTextChanged(final java.lang.CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final java.lang.CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final android.text.Editable s) {
        // This runs after every edit, so clearing the field, for example from "a" to "", disables
        // the button again.
        if (s.length() > 0) {
            self.mNextStep.setEnabled(true);
        } else {
            self.mNextStep.setEnabled(false);
        }
    }

    final WithdrawPasswordActivity self;
}
