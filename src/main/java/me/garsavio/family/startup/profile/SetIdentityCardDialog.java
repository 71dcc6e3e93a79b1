/*
 * Asks for an identity card number. The host activity must implement IdentityCardCallback, which
 * onAttach checks by casting. The OK listener is built on this dialog together with the input
 * field so it can read the typed text. The cancel listener gets only the dialog.
 */
package me.garsavio.family.startup.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import me.garsavio.family.R;

/**
 * Asks for the identity card number. OK hands a valid number (or an empty one, to clear it) to
 * the host activity; cancel closes without telling it anything.
 */
public class SetIdentityCardDialog extends DialogFragment {
    public interface IdentityCardCallback {
        void setIdentityCard(String idCard);
    }

    /**
     * Holds the host activity cast to the callback interface. It is null until onAttach runs.
     */
    IdentityCardCallback clickOKListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            clickOKListener = (IdentityCardCallback) activity;
        } catch (final ClassCastException e) {
            // Rethrown with the activity's name, so a host that lacks the interface fails as soon
            // as the dialog attaches.
            throw new ClassCastException(activity.toString() + " must implement IdentityCardCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog is null when the fragment is embedded, so the title bar is only dropped
            // when it is shown as a dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_identity_card_family, container, false);
        EditText text = (EditText) view.findViewById(R.id.identity_card_input);
        view.findViewById(R.id.identity_card_ok).setOnClickListener(new IdentityCardOkListener(this, text));
        view.findViewById(R.id.identity_card_cancel).setOnClickListener(new IdentityCardCancelListener(this));
        return view;
    }
}
