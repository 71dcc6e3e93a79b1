/*
 * Serves as the base for health-record edit screens. The static factory picks a subclass by the
 * tool's type ID and loads the record or records to edit. Types 5 and 7 load one record by id from
 * a fixed record class, plus a second record whose time matches it. Tapping the date or time cell
 * opens a picker only when the main record's uid is -1. save() lets the subclass fill the record,
 * sends a task-finish request, writes the main record and any minor record, then broadcasts
 * "ehrrecords" and closes the activity.
 */
package me.garsavio.ehr.tool;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.tool.baby.BabyWeightEditFragment;
import me.garsavio.ehr.tool.glucoses.GlucoseEditFragment;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.ehr.tool.pedometers.PedometerEditFragment;
import me.garsavio.ehr.tool.pressure.PressureEditFragment;
import me.garsavio.ehr.tool.pressure.PressureRecord;
import me.garsavio.ehr.tool.sport.SportEditFragment;
import me.garsavio.ehr.tool.temperature.TemperatureEditFragment;
import me.garsavio.ehr.tool.weights.WeightEditFragment;
import me.garsavio.ehr.widget.DatePickerDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * 健康工具编辑页面
 *
 */
@SuppressLint("ValidFragment")
public abstract class EHRToolEditFragment extends CYDoctorFragment {

    /**
     * These listeners are shared by the pickers opened from the date and time cells, and each
     * holds this fragment.
     */
    protected DatePickerDialog.OnDateSetListener mDateSetListener =
            new EHRToolDateSetListener(this);

    protected TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new EHRToolTimeSetListener(this);

    /**
     * The main record is the one that save() writes and that updateViewByRecord displays. It stays
     * null on a fragment not built by createEHREditFragment; initView allows for that.
     */
    public EHRRecord mRecordMain;
    /**
     * The minor record is set only by the type 5 and 7 cases of the factory. save() writes it only
     * when it is not null.
     */
    protected EHRRecord mRecordMinor;

    public void setRecordMain(EHRRecord mRecordMain) {
        this.mRecordMain = mRecordMain;
    }

    public void setRecordMinor(EHRRecord mRecordMinor) {
        this.mRecordMinor = mRecordMinor;
    }

    /**
     * Returns null for a type ID with no case, for example 2. For example, type 7 gives a
     * PressureEditFragment whose main record is the PressureRecord with this id and whose minor
     * record is the tool-type record at the same time.
     */
    public static EHRToolEditFragment createEHREditFragment(EHRTool tool, long id) {

        EHRToolEditFragment fg = null;
        EHRRecord r1 = null;
        EHRRecord r2 = null;
        switch (tool.getTypeID()) {
            case 0:
                fg = new PedometerEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            case 1:
                fg = new WeightEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            case 3:
                fg = new SportEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            case 4:
                fg = new TemperatureEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            case 5:
                fg = new PressureEditFragment();
                // For type 5 the id names a heart-rate record, which becomes the minor record. The
                // main record is then looked up by that record's time.
                r2 = EhrDatabase.queryOne(HeartRateRecord.class, id);
                r1 = EhrDatabase.queryOneByTime(tool.getType(), r2.time);
                break;
            case 6:
                fg = new GlucoseEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            case 7:
                fg = new PressureEditFragment();
                r1 = EhrDatabase.queryOne(PressureRecord.class, id);
                r2 = EhrDatabase.queryOneByTime(tool.getType(), r1.time);
                break;
            case 8:
                fg = new BabyWeightEditFragment();
                r1 = EhrDatabase.queryOne(tool.getType(), id);
                break;
            default:
                break;
        }

        // Both setters run even when a record stayed null, so a minor record that was not loaded
        // is stored as null.
        if (fg != null) {
            fg.setRecordMain(r1);
            fg.setRecordMinor(r2);
        }

        return fg;
    }

    @ViewBinding(idStr = "view_ehr_datetime_edit_rl_date")
    ViewGroup mDateCell;
    @ViewBinding(idStr = "view_ehr_datetime_edit_rl_time")
    ViewGroup mTimeCell;
    @ViewBinding(idStr = "view_ehr_datetime_edit_tv_date")
    TextView mTxtDate;
    @ViewBinding(idStr = "view_ehr_datetime_edit_tv_time")
    TextView mTxtTime;

    /**
     * Fills the records from the inputs. Return false to stop the save. A NumberFormatException
     * thrown here is turned into a toast by save().
     */
    abstract public boolean onSaveRecord();

    /**
     * Order matters: input is validated first, and nothing is sent or written if it fails. The
     * finish request and database writes follow, and onSaveSuccess runs last.
     */
    public void save() {
        try {
            if (!onSaveRecord()) {
                return;
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确的数字");
            e.printStackTrace();
            return;
        }
        sendFinishOperation();

        // Each save resets uploaded to false, whether the record was inserted or updated.
        mRecordMain.uploaded = false;
        // Truncates the time to whole seconds, so 1234567 ms becomes 1234000 ms.
        mRecordMain.time = mRecordMain.time / 1000 * 1000;
        EhrDatabase.updateOrInsert(mRecordMain);

        if (mRecordMinor != null) {
            mRecordMinor.uploaded = false;
            mRecordMinor.time = mRecordMinor.time / 1000 * 1000;
            EhrDatabase.updateOrInsert(mRecordMinor);
        }
        onSaveSuccess();
    }

    /**
     * Sends the request through a runner on the application context. Its result is not read here.
     */
    private void sendFinishOperation() {
        GenericJsonOperation op = new GenericJsonOperation("/api/gold/task/local/finish?name=RECORD_HEALTHCENTER", CoinTask.class);
        OperationRunner runner = new OperationRunner(getAppContext());
        runner.sendOperation(op);
    }

    /**
     * EHRToolsFragment listens for "ehrrecords" and reloads its tool list when the broadcast
     * arrives.
     */
    public void onSaveSuccess() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ehrrecords"));
        showToast(AppResources.EHRStrings.save_success);
        // A status dialog dismissed while the screen is rebuilt calls this after the fragment has
        // left its activity; the rebuilt screen stays open.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @ClickResponder(idStr = "view_ehr_datetime_edit_rl_date")
    protected void onDateCellClicked(View v) {

        // For any uid other than -1 the tap does nothing, so the record's date stays fixed.
        if (mRecordMain.uid == -1L) {
            DatePickerDialogFragment fg = new DatePickerDialogFragment();
            // The date picker starts at the current date, whereas the time picker starts at the
            // record's time.
            fg.setDate(new Date());
            fg.setListener(mDateSetListener);
            fg.show(getFragmentManager());
        }
    }

    @ClickResponder(idStr = "view_ehr_datetime_edit_rl_time")
    protected void onTimeCellClicked(View v) {

        if (mRecordMain.uid == -1L) {
            TimePickerDialogFragment fg = new TimePickerDialogFragment(new Date(mRecordMain.time), mTimeSetListener);
            showDialog(fg, "time");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // A fragment the framework restores has no record; the activity replaces it with a new one.
        if (mRecordMain != null) {
            updateViewByRecord();
        }
    }

    /**
     * Uses the default locale and time zone. The time appears in 24-hour form, for example 14:05.
     */
    protected void updateViewByRecord() {
        Date d = new Date(mRecordMain.time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        mTxtDate.setText(format.format(d));
        format = new SimpleDateFormat("HH:mm");
        mTxtTime.setText(format.format(d));
    }

    /**
     * Picker dialog for the time cell. It passes the chosen hour and minute to the given listener.
     */
    @NBSInstrumented
    public static class TimePickerDialogFragment extends DialogFragment {

        // A dialog the framework restores is built by the empty constructor: it starts at the
        // current time and has no listener, as the activity replaces the fragment that opened it.
        Date mDate = new Date();
        TimePickerDialog.OnTimeSetListener mListener;

        public TimePickerDialogFragment() {
        }

        public TimePickerDialogFragment(Date date, TimePickerDialog.OnTimeSetListener listener) {
            mDate = date;
            mListener = listener;
        }

        /**
         * The hour and minute come from the local time zone. The final true asks for a 24-hour
         * picker.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the given time as the default values for the picker
            int hour = mDate.getHours();
            int minute = mDate.getMinutes();

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), mListener, hour, minute, true);
        }
    }
}
