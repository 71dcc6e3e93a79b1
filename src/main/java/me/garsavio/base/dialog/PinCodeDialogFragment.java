/*
 * Runs a pin dialog whose mode is fixed once, in onActivityCreated. When DataSession reports a pin
 * already set, each entry is checked against it, and a match clears it. Otherwise the first entry
 * is held in mFirstPin, and the second must equal it before it is saved. PinCodeView hands each
 * finished entry to onInputPin, and on success the host activity gets RESULT_OK and is finished.
 */
package me.garsavio.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.base.AppResources;
import me.garsavio.base.view.PinCodeView;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Sets the pin lock, or turns it off. Setting asks for the new pin twice; turning off asks for the
 * current pin. The host activity closes when it is done.
 */
public class PinCodeDialogFragment extends CYDialogFragment implements PinCodeView.PinInputListener {

    PinCodeView inputView;
    private boolean mDisabling;
    /**
     * The first entry of a new pin, waiting for its repeat.
     */
    private String mFirstPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutRes.fragment_pin_code_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        mDisabling = DataSession.isPinCodeEnabled(activity);
        inputView = new PinCodeView(activity, this);
        inputView.setHint(mDisabling ? AppResources.StringRes.pin_code_input_current
                : AppResources.StringRes.pin_code_input_new);
        // Posted to the main looper, so ShowInputRunnable runs after this callback has returned.
        new Handler(Looper.getMainLooper()).post(new ShowInputRunnable(this));
    }

    @Override
    public void onInputPin(String pin) {
        Activity activity = getActivity();
        // An entry arriving after the fragment has left its activity is ignored.
        if (activity == null) {
            return;
        }
        if (mDisabling) {
            if (DataSession.checkPinCode(pin)) {
                DataSession.setPinCode(activity, null);
                showToast(activity.getString(AppResources.StringRes.pin_code_disabled));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // A wrong pin keeps the dialog open in disabling mode and waits for another entry.
                inputView.reset();
                inputView.setHint(AppResources.StringRes.pin_code_err);
            }
            return;
        }
        // Example: entries 1234 then 1234 save 1234; entries 1234 then 1243 land in the last
        // branch below.
        if (mFirstPin == null) {
            mFirstPin = pin;
            inputView.reset();
            inputView.setHint(AppResources.StringRes.pin_code_input_again);
        } else if (mFirstPin.equals(pin)) {
            DataSession.setPinCode(activity, pin);
            showToast(activity.getString(AppResources.StringRes.pin_code_set));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The two entries differ: start again from the first.
            mFirstPin = null;
            inputView.reset();
            inputView.setHint(AppResources.StringRes.pin_code_not_match);
        }
    }
}
