/*
 * Shows a just-saved blood pressure reading: a normal or abnormal status with an icon, plus the
 * systolic, diastolic and heart-rate numbers. Callers pass the records through setRecord.
 * onCreateView then inflates the layout, binds the annotated fields through the processor
 * registry, and fills them from those records. The close button and any dismissal end the dialog,
 * which PressureEditFragment uses to resume its save flow.
 */
package me.garsavio.ehr.tool.pressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.ehr.AppResources.AppLayouts;
import me.garsavio.ehr.AppResources.AppStyles;
import me.garsavio.ehr.AppResources.EHRDrawables;
import me.garsavio.ehr.AppResources.EHRStrings;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

public class PressureStatusDialog extends CYDialogFragment {

	@ViewBinding(idStr = "ehr_tv_status")
	protected TextView mStatusView;

	@ViewBinding(idStr = "ehr_tv_systolic")
	protected TextView mSystolicView;

	@ViewBinding(idStr = "ehr_tv_diastolic")
	protected TextView mDiastolicView;

	@ViewBinding(idStr = "ehr_tv_heartrate")
	protected TextView mHeartrateView;

	private PressureRecord mPressureRecord;
	private HeartRateRecord mHeartRateRecord;

	/**
	 * Must be called before the dialog is shown; without them onCreateView dismisses the
	 * dialog.
	 */
	public void setRecord(PressureRecord pressureRecord, HeartRateRecord heartrateRecord) {
		mPressureRecord = pressureRecord;
		mHeartRateRecord = heartrateRecord;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the title bar and applies the dialog theme before the view is created.
		setStyle(STYLE_NO_TITLE, AppStyles.cyDialogTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(AppLayouts.dialog_ehr_blood_pressure_status, null);
		((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
		if (mPressureRecord == null) {
			dismiss();
			// The inflated but unfilled view is still returned, because onCreateView must return a
			// view even while the dialog is being dismissed.
			return view;
		}

		// A reading of 150/95 falls outside the normal ranges and gets the abnormal text and icon;
		// 120/80 gets the normal ones.
		if (mPressureRecord.isNormotensive()) {
			mStatusView.setText(EHRStrings.ehr_status_normal);
			mStatusView.setCompoundDrawablesWithIntrinsicBounds(EHRDrawables.ehr_ok, 0, 0, 0);
		} else {
			mStatusView.setText(EHRStrings.ehr_status_abnormal);
			mStatusView.setCompoundDrawablesWithIntrinsicBounds(EHRDrawables.ehr_abnormal, 0, 0, 0);
		}

		mSystolicView.setText(String.valueOf(mPressureRecord.systolic));
		mDiastolicView.setText(String.valueOf(mPressureRecord.diastolic));
		// The heart rate shown is the one passed to setRecord, not the one
		// PressureRecord.getHeartRateRecord would look up.
		mHeartrateView.setText(String.valueOf(mHeartRateRecord.bpm));
		return view;
	}

	@ClickResponder(idStr = "ehr_iv_close")
	protected void onCloseClick(View view) {
		dismiss();
	}
}
