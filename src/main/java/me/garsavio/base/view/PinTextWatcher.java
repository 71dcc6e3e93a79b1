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
        // This field keeps the first character and the rest goes on to the next field; each
        // setText fires that field's watcher with the new text. After pin4 the rest is dropped.
        if (s.length() > 1) {
            editText.setText(s.subSequence(0, 1));
            EditText next = pinCodeView.moveToNextInput(editText);
            if (next != null) next.setText(s.subSequence(1, s.length()));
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
