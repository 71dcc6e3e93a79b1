/*
 * Edits one pedometer record: a step count and a start time of day that must fall before the
 * record's own time. setRecordMain formats the record time as "HH:mm" into mFakeTime, and
 * updateViewByRecord shows that text and any non-zero step count. Clicking the start row opens a
 * time picker seeded from mFakeTime, but only for unsaved records. onSaveRecord validates the step
 * field and writes it into mRecordMain, which must be a PedometerRecord for the casts to succeed.
 */
package me.garsavio.ehr.tool.pedometers;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.ehr.AppResources.EHRStrings;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_pedometer_edit")
@SuppressLint("ValidFragment")
public class PedometerEditFragment extends EHRToolEditFragment {

	@ViewBinding(idStr = "fragment_pedometer_edit_edt_step")
	protected EditText mEdtStep;

	@ViewBinding(idStr = "view_ehr_datetime_edit_tv_start")
	protected TextView mTvStart;

	/**
	 * Start time held only as "HH:mm" display text; onSaveRecord does not copy it into the record.
	 */
	String mFakeTime;

	@Override
	public void setRecordMain(EHRRecord record) {
		super.setRecordMain(record);

		// A record time of 14:05 on any day gives "14:05", so the start label initially equals the
		// record's own time.
		Date date = new Date(record.time);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		mFakeTime = sdf.format(date);
	}

	TimePickerDialog.OnTimeSetListener mStartSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			// 检查起始时间是否合法  calendar变为当天的hour:minute
			Calendar calendar = Calendar.getInstance();
			// The calendar keeps the record's date, seconds and milliseconds and swaps only hour
			// and minute, so the comparison happens within the same day.
			calendar.setTimeInMillis(mRecordMain.time);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);

			// For a record at 10:30:15, picking 10:30 gives 10:30:15 and is rejected as not
			// earlier, while 10:29 is accepted.
			if (calendar.getTimeInMillis() >= mRecordMain.time) {
				showToast("起始时间必须早于截止时间");
			} else {
				// 更新UI
				Date nowDate = new Date(calendar.getTimeInMillis());
				SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
				mFakeTime = sdf1.format(nowDate);
				mTvStart.setText(mFakeTime);
			}
		}
	};

	@ClickResponder(idStr = "view_ehr_datetime_edit_rl_start")
	public void onStartTimeClicked(View v) {
		// A uid of -1 marks a record not yet stored; any other uid returns without opening the
		// picker.
		if (mRecordMain.uid != -1) {
			// 已经存在的数据不能编辑时间
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			// A string that cannot be parsed is only logged, so no dialog appears and nothing
			// changes.
			Date date = sdf.parse(mFakeTime);
			showDialog(new TimePickerDialogFragment(date, mStartSetListener), "time");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onSaveRecord() {

		// 验证输入是否完整
		boolean correct = false;
		String editText;

		// An empty field shows a toast and returns false, leaving the record untouched.
		if (TextUtils.isEmpty(mEdtStep.getText())) {
			showToast(EHRStrings.ehr_incompletion);
		} else {
			correct = true;
			editText = mEdtStep.getText().toString();
			PedometerRecord pedometer = (PedometerRecord) mRecordMain;
			// Integer.valueOf throws NumberFormatException for text that is not a decimal int,
			// such as "12.5" or a value above 2147483647.
			pedometer.step = Integer.valueOf(editText);
		}

		return correct;
	}

	@Override
	protected void updateViewByRecord() {
		super.updateViewByRecord();
		mTvStart.setText(mFakeTime);

		PedometerRecord record = (PedometerRecord) mRecordMain;
		// A step count of 0 leaves the field blank instead of showing "0".
		if (record.step != 0) { mEdtStep.setText(record.getValueText()); }
	}
}
