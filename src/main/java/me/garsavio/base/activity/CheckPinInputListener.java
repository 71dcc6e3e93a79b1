/*
 * Handles a finished PIN entry on the check-PIN screen. A PIN that DataSession.checkPinCode
 * accepts ends the activity with RESULT_OK. Any other PIN clears the input view and shows the PIN
 * error hint, so the user can try again.
 */
package me.garsavio.base.activity;

import android.app.Activity;

import me.garsavio.base.AppResources;
import me.garsavio.base.view.PinCodeView;
import me.garsavio.model.datamanager.DataSession;

final class CheckPinInputListener implements PinCodeView.PinInputListener {

    final CheckPinActivity activity;

    CheckPinInputListener(CheckPinActivity activity) {
        this.activity = activity;
    }

    @Override// PinInputListener
    public final void onInputPin(String pin) {
        if (DataSession.checkPinCode(pin)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.inputView.reset();
            activity.inputView.setHint(AppResources.StringRes.pin_code_err);
        }
    }
}
