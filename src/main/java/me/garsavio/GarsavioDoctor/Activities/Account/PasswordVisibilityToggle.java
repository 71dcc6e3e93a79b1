package me.garsavio.GarsavioDoctor.Activities.Account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.widget.widget.EditTextDrawableRight;

/**
 * Toggles password visibility when the right drawable is tapped; the icon shows the action the
 * next tap will take.
 */
final class PasswordVisibilityToggle implements EditTextDrawableRight.OnDrawableRightClickListener {

    final RegisterConfirmActivity activity;

    PasswordVisibilityToggle(RegisterConfirmActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(EditText editText) {
        // 0x91 is text with visible password and 0x81 is text with hidden password; any other
        // input type goes to the visible branch.
        if (editText.getInputType() == 0x91) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_hide_pwd, 0);
            editText.setInputType(0x81);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_show_pwd, 0);
            editText.setInputType(0x91);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Moves the cursor back to the end, since changing the input type resets the selection.
        editText.setSelection(editText.getText().length());
    }
}
