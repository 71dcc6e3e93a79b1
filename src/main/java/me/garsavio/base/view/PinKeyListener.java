/*
 * Handles the delete key for one PIN box, on key release only. The press and every other key
 * return false and are left to the EditText.
 */
package me.garsavio.base.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class PinKeyListener implements View.OnKeyListener {
    
    final PinCodeView pinCodeView;
    final EditText editText;
    
    PinKeyListener(PinCodeView pinCodeView, EditText editText) {
        this.pinCodeView = pinCodeView;
        this.editText = editText;
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            // If this field has text, clear it and move back;
            // otherwise move back and clear the previous field
            if (editText.getText().length() > 0) {
                // Clearing this box here means moveToPrevInput is asked not to clear anything.
                // With 7 in pin3, delete empties pin3 and focuses pin2 with its digit kept.
                editText.setText("");
                pinCodeView.moveToPrevInput(editText);
            } else {
                pinCodeView.moveToPrevInput(editText, true);
            }
            return true;
        }
        return false;
    }

}
