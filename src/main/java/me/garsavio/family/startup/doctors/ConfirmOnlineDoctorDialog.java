/*
 * Shows a title-less dialog for confirming the choice of a doctor. The commit listener and the
 * doctor info come from chainable setters and are read when the view is built or a button is
 * clicked.
 */
package me.garsavio.family.startup.doctors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks the user to confirm choosing this doctor as their family doctor; confirm closes the dialog
 * and runs the commit click, cancel only closes it.
 */
public class ConfirmOnlineDoctorDialog extends CYDialogFragment {
    /**
     * Package-private, so classes in this package can reach it, such as the click helpers built in
     * onCreateView; as a plain field it is not restored if the fragment is re-created.
     */
    View.OnClickListener mClickListener;
    private OnlineDoctorInfo mDocInfo;

    public ConfirmOnlineDoctorDialog setCommitClick(View.OnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public ConfirmOnlineDoctorDialog setDocInfo(OnlineDoctorInfo docInfo) {
        mDocInfo = docInfo;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_confirm_online_doctor_family, container, false);
        // Without doctor info, the message view keeps the layout's own text; with it, the doctor's
        // name fills the argument of the format string.
        if (mDocInfo != null) {
            ((TextView) view.findViewById(R.id.confirm_online_doctor_message)).setText(
                    getString(R.string.confirm_online_doctor_family, mDocInfo.name));
        }
        view.findViewById(R.id.confirm_online_doctor_ok).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.confirm_online_doctor_cancel).setOnClickListener(new DismissDialogClickListener(this));
        return view;
    }
}
