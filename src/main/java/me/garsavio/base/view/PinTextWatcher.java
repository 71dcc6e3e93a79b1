package me.garsavio.base.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class PinTextWatcher implements TextWatcher {

    final PinCodeView pinCodeView;
    final EditText editText;

    PinTextWatcher(PinCodeView pinCodeView, EditText editText) {
        this.pinCodeView = pinCodeView;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Each setText below fires this watcher again with the new text.
        if (s.length() > 1) {
            editText.setText(s.subSequence(0, 1));
            editText.setText(s.subSequence(1, s.length()));
        } else if (editText.hasFocus() && s.length() == 1) {
            if (editText == pinCodeView.pin4) {
                pinCodeView.submitPin();
            } else {
                pinCodeView.moveToNextInput(editText);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
}
