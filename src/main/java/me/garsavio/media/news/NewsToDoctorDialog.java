/*
 * Dialog fragment keyed by a doctor id, with one button for the doctor's home page and one for
 * asking. getInstance stores the id in the arguments, and onCreate reads it back into mDoctorId.
 * onCreateView hands the fragment itself to the two click listeners.
 */
package me.garsavio.media.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.media.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Shown when a news page links to its doctor: opens the doctor's home page or starts asking.
 */
public class NewsToDoctorDialog extends CYDialogFragment {

    /**
     * Arguments key under which the doctor id is stored.
     */
    private static final String ARG_DOCTOR_ID = "f4";

    /**
     * Package-private, so classes in the same package can read it; null when there are no
     * arguments.
     */
    String mDoctorId;

    public static NewsToDoctorDialog getInstance(String doctorId) {
        NewsToDoctorDialog dialog = new NewsToDoctorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DOCTOR_ID, doctorId);
        // Arguments survive fragment recreation, unlike a field set directly by the caller.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            mDoctorId = getArguments().getString(ARG_DOCTOR_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_news_to_doctor, container, false);
        // The listeners get the fragment rather than the id, so they read its state at click time.
        view.findViewById(R.id.news_to_doctor_tv_home).setOnClickListener(new DoctorHomeClickListener(this));
        view.findViewById(R.id.news_to_doctor_tv_ask).setOnClickListener(new AskClickListener(this));
        return view;
    }
}
