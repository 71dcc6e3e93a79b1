/*
 * Shows today's date as text. Tapping the text opens a DatePickerDialog seeded from it, and
 * DateSetListener receives the pick. Confirm and cancel go to ConfirmClickListener and
 * CancelClickListener. updateBabyBirth parses the date back out of the shown text, so that
 * TextView is the only place the chosen date is kept. The plan id and listener must be set through
 * their setters before the dialog is shown.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.BabyBirthUpdateOperation;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks for the baby's birthday after joining a parenting plan, so the plan's days follow the
 * baby's age. Skipping confirms with an empty date.
 */
public class SetBabyBirthDialogFragment extends CYDialogFragment {

    /**
     * Told when the dialog closes: the date as shown, or "" when skipped.
     */
    public interface OnBabyBirthConfirmListener {
        void onBabyBirthConfirm(String date);
    }

    /**
     * Used both to write and to parse the shown text, always with Locale.getDefault(), so the two
     * agree.
     */
    private static final String SHOWN_FORMAT = "yyyy年M月d日";

    /**
     * Kept only on this instance and not in the arguments, so a dialog the system recreates has
     * none.
     */
    OnBabyBirthConfirmListener mConfirmListener;
    TextView mDateView;
    /**
     * Like the listener, this is not in the arguments and is lost if the system recreates the
     * dialog.
     */
    private String mPlanId;

    public void setConfirmListener(OnBabyBirthConfirmListener listener) {
        this.mConfirmListener = listener;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_baby_birth, container, false);
        this.mDateView = (TextView) view.findViewById(R.id.baby_birth_tv_date);
        // The text starts at today, so confirming without picking sends today's date.
        this.mDateView.setText(new SimpleDateFormat(SHOWN_FORMAT, Locale.getDefault()).format(new Date()));
        this.mDateView.setOnClickListener(new ShowDateClickListener(this));
        view.findViewById(R.id.baby_birth_tv_confirm).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.baby_birth_tv_cancel).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    final void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // Seeding from the shown text makes the picker reopen on the last pick. Calendar.MONTH is
        // zero-based, as DatePickerDialog expects.
        calendar.setTime(shownDate());
        new DatePickerDialog(getActivity(), new DateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sends the date shown to the server as yyyy-MM-dd; a failure is shown by
     * BabyBirthResultListener.
     */
    final void updateBabyBirth() {
        // With no plan id, or once the fragment is detached, nothing is sent and no error is
        // shown.
        if (TextUtils.isEmpty(this.mPlanId) || getActivity() == null) {
            return;
        }
        // Locale.ROOT keeps the server format independent of the device locale. A single-digit
        // month or day from the shown text comes out padded to two digits.
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(shownDate());
        // The runner is built on the application context rather than on the activity.
        new OperationRunner(getActivity().getApplicationContext()).sendOperation(
                new BabyBirthUpdateOperation(birthday, this.mPlanId, new BabyBirthResultListener(this)));
    }

    private Date shownDate() {
        try {
            return new SimpleDateFormat(SHOWN_FORMAT, Locale.getDefault()).parse(this.mDateView.getText().toString());
        } catch (ParseException e) {
            // Text that does not parse falls back to the current moment, which becomes today's
            // date.
            return new Date();
        }
    }
}
