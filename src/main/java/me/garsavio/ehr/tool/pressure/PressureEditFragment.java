/*
 * Edits a blood pressure reading (mRecordMain, a PressureRecord) together with a heart rate
 * (mRecordMinor, a HeartRateRecord) on one screen. initView puts focus on the systolic field, and
 * updateViewByRecord fills every non-zero value. onSaveRecord requires all three fields and writes
 * them into both records. After a successful save, onSaveSuccess shows PressureStatusDialog and
 * runs the superclass's onSaveSuccess only once that dialog is dismissed.
 */
package me.garsavio.ehr.tool.pressure;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.ehr.AppResources.EHRStrings;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.dialog.CYDialogFragment;

@ContentView(idStr = "fragment_bloodpressure_edit")
@SuppressLint("ValidFragment")
public class PressureEditFragment extends EHRToolEditFragment {

	@ViewBinding(idStr = "fragment_bloodpressure_edit_high")
	protected EditText mHighEdit;

	@ViewBinding(idStr = "fragment_bloodpressure_edit_low")
	protected EditText mLowEdit;

	@ViewBinding(idStr = "fragment_bloodpressure_edit_heart_rate")
	protected EditText mRateEdit;

	@Override
	protected void initView(View view) {
		super.initView(view);

		// Both focusable flags are set before requestFocus, so the request can succeed in touch
		// mode.
		mHighEdit.setFocusable(true);
		mHighEdit.setFocusableInTouchMode(true);
		mHighEdit.requestFocus();
	}

	@Override
	public boolean onSaveRecord() {

		boolean correct = false;
		String highNum;
		String lowNum;

		if (TextUtils.isEmpty(mHighEdit.getText())
				|| TextUtils.isEmpty(mLowEdit.getText())
				|| TextUtils.isEmpty(mRateEdit.getText())) {
			// If any one of the three fields is empty, the method returns false and neither record
			// is modified.
			showToast(EHRStrings.ehr_incompletion);
		} else {
			correct = true;

			highNum = mHighEdit.getText().toString();
			lowNum = mLowEdit.getText().toString();

			PressureRecord blood = (PressureRecord) mRecordMain;
			// Parsing through Float lets decimals in: "120.7" becomes 120 by truncation, and
			// non-numeric text throws NumberFormatException.
			blood.systolic = (int) Float.valueOf(highNum).floatValue();
			blood.diastolic = (int) Float.valueOf(lowNum).floatValue();

			HeartRateRecord rate = (HeartRateRecord) mRecordMinor;
			// Heart rate goes through Integer.valueOf, so "72.5" throws NumberFormatException,
			// unlike the pressure fields.
			rate.bpm = Integer.valueOf(mRateEdit.getText().toString());
		}

		return correct;
	}

	@Override
	protected void updateViewByRecord() {
		super.updateViewByRecord();

		final PressureRecord blood = (PressureRecord) mRecordMain;
		HeartRateRecord rate = (HeartRateRecord) mRecordMinor;
		// Zero values leave their field blank, so a new record shows empty inputs rather than "0".
		if (blood.systolic != 0) { mHighEdit.setText(String.valueOf(blood.systolic)); }
		if (blood.diastolic != 0) { mLowEdit.setText(String.valueOf(blood.diastolic)); }
		if (rate.bpm != 0) { mRateEdit.setText(String.valueOf(rate.bpm)); }
	}

	@Override
	public void onSaveSuccess() {
		PressureStatusDialog statusDialog = new PressureStatusDialog();
		// setRecord is called before showDialog because the dialog needs the records when it
		// builds its view.
		statusDialog.setRecord((PressureRecord) mRecordMain, (HeartRateRecord) mRecordMinor);
		statusDialog.setOnDismissListener(new CYDialogFragment.DialogActionListener() {
			@Override
			public final void onCancel(DialogInterface dialog) {}

			@Override
			public final void onConfirm(DialogInterface dialog) {}

			@Override
			public final void onDismiss(DialogInterface dialog) {
				// Deferring the superclass call to onDismiss means its post-save step runs only
				// after the status dialog closes; cancel and confirm do nothing themselves.
				PressureEditFragment.super.onSaveSuccess();
			}
		});
		showDialog(statusDialog, "pressure");
	}
}
