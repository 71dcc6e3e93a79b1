/*
 * Hides the soft keyboard when a field on the necessary info screen loses focus.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NecessaryInfoFocusListener implements View.OnFocusChangeListener{

    final HealthProfileNecessaryInfoActivity activity;

    NecessaryInfoFocusListener(HealthProfileNecessaryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        // Only focus loss acts, hiding the keyboard tied to the view's window token; gaining focus
        // does nothing here.
        if (!b) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
