/*
 * Lets the user pick a date on wheels in a dialog pinned to the bottom of the screen.
 * showDateDialog fills the ScrollerConfig with the range and the first date, then shows the
 * dialog. onCreateView fills the title and button labels from that config and hands the view and
 * the config to a DateWheelController. On confirm, getCurrentMillis reads the wheel values back
 * from the controller into a Calendar and passes the millis to the OnDateSetListener.
 * mScrollerConfig is shared by all these steps, so it must be filled before the dialog is shown.
 */
package me.garsavio.widget.dialog.date;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.widget.R;
import me.garsavio.widget.dialog.CYDialogFragment;
import me.garsavio.widget.dialog.date.config.ScrollerConfig;
import me.garsavio.widget.dialog.date.data.WheelCalendar;

/**
 * 日期选择：year, month and day wheels at the bottom of the screen. The date picked goes to the
 * OnDateSetListener when the user confirms.
 */
public class DateScrollerDialog extends CYDialogFragment implements View.OnClickListener {

    private ScrollerConfig mScrollerConfig = new ScrollerConfig();
    private DateWheelController mController;
    private DateDialogCallbacks.OnDateSetListener mOnDateSetListener;

    /**
     * Opens on the given date, with no range.
     */
    public static DateScrollerDialog showDateDialog(FragmentManager manager, long currentMillis,
            DateDialogCallbacks.OnDateSetListener listener) {
        return showDateDialog(manager, currentMillis, 0, 0, listener);
    }

    /**
     * Opens on the given date, between the min and max dates (0 for no bound).
     */
    public static DateScrollerDialog showDateDialog(FragmentManager manager, long currentMillis,
            long minMillis, long maxMillis, DateDialogCallbacks.OnDateSetListener listener) {
        DateScrollerDialog dialog = new DateScrollerDialog();
        ScrollerConfig config = dialog.mScrollerConfig;
        // A current time of 0 or below falls back to now. The bounds stay as given, because
        // WheelCalendar treats only exactly 0 as no bound, so a negative value is a real bound
        // before the epoch.
        config.mCurrentCalendar = new WheelCalendar(currentMillis > 0 ? currentMillis : System.currentTimeMillis());
        config.mMinCalendar = new WheelCalendar(minMillis);
        config.mMaxCalendar = new WheelCalendar(maxMillis);
        dialog.mOnDateSetListener = listener;
        dialog.show(manager, "date_scroller");
        return dialog;
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String getTimeStr(long millis) {
        // The fixed locale keeps the digits and separators the same whatever the device locale;
        // the time zone is the device default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public DateScrollerDialog setOnDateSetListener(DateDialogCallbacks.OnDateSetListener listener) {
        mOnDateSetListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog_Theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window sits at the bottom, stretched to full width, with its height wrapping the
        // wheels.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.dialog_date_scroller_widget, container, false);
        ((TextView) view.findViewById(R.id.date_scroller_tv_title)).setText(mScrollerConfig.mTitleString);
        TextView cancel = (TextView) view.findViewById(R.id.date_scroller_tv_cancel);
        cancel.setText(mScrollerConfig.mCancelString);
        cancel.setOnClickListener(this);
        TextView sure = (TextView) view.findViewById(R.id.date_scroller_tv_sure);
        sure.setText(mScrollerConfig.mSureString);
        sure.setOnClickListener(this);
        // mController is set only here, so getCurrentMillis works only after the view has been
        // created.
        mController = new DateWheelController(view, mScrollerConfig);
        return view;
    }

    /**
     * The date on the wheels, in millis; wheels that are hidden count from the first date shown.
     */
    public long getCurrentMillis() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so seconds and millis come out 0 and nothing is left over
        // from now. Month is set minus 1 because the wheels count months from 1 and Calendar
        // counts from 0, so wheel month 5 becomes Calendar.MONTH 4.
        calendar.clear();
        WheelCalendar current = mScrollerConfig.mCurrentCalendar;
        calendar.set(Calendar.YEAR, mController.getYear());
        calendar.set(Calendar.MONTH, mController.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mController.getDay());
        // For ALL, HOURS_MINS and MONTH_DAY_HOUR_MIN, the hour and minute come from the
        // controller; every other type keeps the hour and minute of mCurrentCalendar.
        switch (mScrollerConfig.mType) {
            case ALL:
            case HOURS_MINS:
            case MONTH_DAY_HOUR_MIN:
                calendar.set(Calendar.HOUR_OF_DAY, mController.getHour());
                calendar.set(Calendar.MINUTE, mController.getMinute());
                break;
            default:
                calendar.set(Calendar.HOUR_OF_DAY, current.hour);
                calendar.set(Calendar.MINUTE, current.minute);
                break;
        }
        return calendar.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        // Only the sure button reaches the listener, and the callback runs before the dismiss;
        // cancel, or sure with no listener, just closes the dialog.
        if (v.getId() == R.id.date_scroller_tv_sure && mOnDateSetListener != null) {
            mOnDateSetListener.onDateSet(this, getCurrentMillis());
        }
        dismissAllowingStateLoss();
    }
}
