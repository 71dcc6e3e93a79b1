/*
 * Handles editor actions from the live text input dialog by hiding the keyboard and handing the
 * action to the dialog's own listener.
 */
package me.garsavio.live;

import android.view.KeyEvent;
import android.widget.TextView;

final class InputEditorActionListener implements TextView.OnEditorActionListener {

    final LiveTextInputDialog dialog;

    InputEditorActionListener(LiveTextInputDialog target) {
        dialog = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // The keyboard is hidden on every action, even when no listener is set or the listener
        // returns false.
        dialog.hideSoftInput(v.getWindowToken());
        if (dialog.mListener != null) {
            result = dialog.mListener.onEditorAction(v, actionId, event);
            if (result) {
                dialog.dismiss();
            }
        }
        return result;
    }
}
