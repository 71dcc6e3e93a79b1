/*
 * Closes the live text input dialog when the back key reaches its CYEditText, so pressing back
 * dismisses the dialog.
 */
package me.garsavio.live;

import me.garsavio.widget.widget.CYEditText;

final class BackPressListener implements CYEditText.OnBackPressListener {

    final LiveTextInputDialog dialog;

    BackPressListener(LiveTextInputDialog target) {
        dialog = target;
    }

    @Override
    public final void onBackPressed() {
        dialog.dismiss();
    }
}
