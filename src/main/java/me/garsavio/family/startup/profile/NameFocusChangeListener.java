/*
 * When the name field loses focus, hides the soft keyboard tied to that field's window; gaining
 * focus does nothing here.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NameFocusChangeListener implements View.OnFocusChangeListener {
    final HealthProfileActivity activity;

    NameFocusChangeListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 asks for a plain hide with no extra conditions.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
