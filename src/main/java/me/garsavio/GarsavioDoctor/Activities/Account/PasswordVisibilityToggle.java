/*
 * Toggles a password field between masked and visible when its right-side drawable is clicked. It
 * changes the eye icon, the input type and the transformation method together, so the three always
 * agree.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.widget.widget.EditTextDrawableRight;

final class PasswordVisibilityToggle implements EditTextDrawableRight.OnDrawableRightClickListener {

    final RegisterConfirmActivity activity;

    PasswordVisibilityToggle(RegisterConfirmActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(EditText editText) {
        // Any input type other than a visible password goes to the visible branch.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            // Text is currently visible, so switch to the hide icon and masked password input.
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_hide_pwd, 0);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // Text is masked (or the field has some other type), so switch to the show icon and
            // visible password input.
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_show_pwd, 0);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Moves the cursor back to the end of the text after the type and transformation change,
        // so typing continues after the last character.
        editText.setSelection(editText.getText().length());
    }
}
