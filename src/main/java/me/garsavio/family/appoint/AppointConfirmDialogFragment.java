/*
 * Shows a title-less dialog for confirming an appointment. newInstance stores six strings in the
 * fragment arguments, which Android restores if the fragment is re-created. onCreateView inflates
 * the layout, binds the annotated TextViews and click methods through the processor registry, and
 * fills the text from those arguments. The listener set by setConfirmListener is a plain field, so
 * it is not restored with the arguments.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.garsavio.family.R;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks the user to confirm an appointment: doctor, time and address. Confirm tells the
 * ConfirmListener and closes; cancel only closes.
 */
public class AppointConfirmDialogFragment extends CYDialogFragment {
    private static final String ARG_DOCTOR_ID = "f4";
    private static final String ARG_DOCTOR_NAME = "f5";
    private static final String ARG_DATE = "appoint_date";
    private static final String ARG_TIME = "appoint_time";
    private static final String ARG_ADDRESS = "address";
    private static final String ARG_TAG = "tag";

    /**
     * Told when the user confirms.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @ViewBinding(idStr = "appoint_confirm_textview_doc")
    protected TextView mDocText;
    @ViewBinding(idStr = "appoint_confirm_textview_time")
    protected TextView mTimeText;
    @ViewBinding(idStr = "appoint_confirm_textview_address")
    protected TextView mAddressText;

    /**
     * Null until setConfirmListener is called; confirmAppoint checks it, so confirming without a
     * listener only closes the dialog.
     */
    private ConfirmListener mConfirmListener;

    /**
     * tag is the doctor's appointment kind: "register" for an extra registration, anything else
     * for a clinic visit.
     */
    public static AppointConfirmDialogFragment newInstance(String doctorId, String doctorName, String date,
            String time, String address, String tag) {
        AppointConfirmDialogFragment fragment = new AppointConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DOCTOR_ID, doctorId);
        args.putString(ARG_DOCTOR_NAME, doctorName);
        args.putString(ARG_DATE, date);
        args.putString(ARG_TIME, time);
        args.putString(ARG_ADDRESS, address);
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog; the
        // title feature has to be requested before any content is set, which is why this comes
        // before inflating.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_appoint_confirm_family, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        // The binding above must run first, or mDocText and the other bound fields would still be
        // null here.
        Bundle args = getArguments();
        // A tag equal to TAG_REG gives the extra-registration label, as in "Name (label)"; any
        // other tag, null included, gives the clinic label.
        String kind = AppointDoctorInfoList.AppointDoctorInfo.TAG_REG.equals(args.getString(ARG_TAG))
                ? getString(R.string.add_register_family) : getString(R.string.garsavio_clinic_family);
        mDocText.setText(args.getString(ARG_DOCTOR_NAME) + " (" + kind + ")");
        mTimeText.setText(args.getString(ARG_DATE) + " " + args.getString(ARG_TIME));
        mAddressText.setText(args.getString(ARG_ADDRESS));
        return view;
    }

    @ClickResponder(idStr = "appoint_confirm_button_positive")
    protected void confirmAppoint(View view) {
        // Dismiss comes before the callback, so the listener runs while the dialog is already
        // closing.
        dismiss();
        if (mConfirmListener != null) {
            mConfirmListener.onConfirm();
        }
    }

    @ClickResponder(idStr = "appoint_confirm_button_negative")
    protected void cancelAppoint(View view) {
        dismiss();
    }
}
