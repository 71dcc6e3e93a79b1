/*
 * Hides the soft keyboard when a view on the baby profile screen loses focus.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BabyFocusChangeListener implements View.OnFocusChangeListener {

    final BabyHealthProfileActivity activity;

    BabyFocusChangeListener(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is the new focus state: gaining focus does nothing, and losing it hides the keyboard
        // tied to that view's window token.
        if (!b) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
