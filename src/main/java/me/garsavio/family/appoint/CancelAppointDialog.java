/*
 * Shows a title-less two-button dialog for cancelling an appointment. The caller supplies the
 * positive listener through a chainable setter, and onCreateView gives this dialog to the click
 * helpers of both buttons.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks whether to cancel the appointment; confirm goes to the positive listener (the dialog stays
 * open until it decides), the other button closes.
 */
public class CancelAppointDialog extends CYDialogFragment {
    /**
     * Package-private, so classes in this package can reach it, such as the click helpers built in
     * onCreateView; as a plain field it is not restored if the fragment is re-created.
     */
    View.OnClickListener mPositiveListener;

    public CancelAppointDialog setPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_cancel_appoint_family, container, false);
        view.findViewById(R.id.cancel_appoint_confirm).setOnClickListener(new CancelAppointDialogConfirmListener(this));
        view.findViewById(R.id.cancel_appoint_dismiss).setOnClickListener(new CancelAppointDialogDismissListener(this));
        return view;
    }
}
