/*
 * A dialog fragment that shows one PhoneHour day's call times in a grid, with mDayIndex choosing
 * the day. setOnlineTimes and the previous and next buttons change the index and call showDay.
 * showDay redraws the date, the grid adapter and the enabled state of both buttons. Picking a time
 * passes the day and time to the callback and dismisses the dialog. The times may be set before or
 * after the view exists; in the first case onCreateView shows the first day.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Picker for a call time: one day of the online times at a time, stepped with the previous and
 * next buttons; only available times can be picked. A touch outside the panel closes it.
 */
public class PhoneServiceTimesFragment extends CYDialogFragment {

    /**
     * Told of the day and the time picked.
     */
    public interface TimeSelectCallback {
        void onTimeSelected(PhoneHour hour, PhoneHour.PhoneAskTime time);
    }

    /**
     * Never null, because setOnlineTimes swaps null for an empty list, and showDay and onNextClick
     * rely on that.
     */
    List<PhoneHour> mOnlineTimes = new ArrayList<PhoneHour>();
    /**
     * Index of the day shown. It is reset to 0 for new data and kept in 0..size-1 by the step
     * buttons.
     */
    int mDayIndex = 0;
    TimesAdapter mAdapter;
    private TimeSelectCallback mTimeSelectCallback;
    private TextView mDateView;
    private View mPreView;
    private View mNextView;

    /**
     * A null list is taken as no online times.
     */
    public void setOnlineTimes(List<PhoneHour> onlineTimes) {
        this.mOnlineTimes = onlineTimes != null ? onlineTimes : new ArrayList<PhoneHour>();
        this.mDayIndex = 0;
        // mAdapter exists only after onCreateView, which also binds the date view and buttons that
        // showDay uses. Before that, onCreateView makes this call itself.
        if (mAdapter != null) {
            showDay();
        }
    }

    public void setOnTimeSelectedListener(TimeSelectCallback callback) {
        this.mTimeSelectCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_phone_service_times_askdoc_rest, container, false);
        view.setOnTouchListener(new TouchDismissListener(this));
        view.findViewById(AppResourceIds.IdRes2.phone_times_layout_panel_askdoc_rest).setOnTouchListener(new TouchConsumeListener(this));
        mDateView = (TextView) view.findViewById(AppResourceIds.IdRes2.phone_times_tv_date_askdoc_rest);
        mPreView = view.findViewById(AppResourceIds.IdRes2.phone_times_iv_pre_askdoc_rest);
        mNextView = view.findViewById(AppResourceIds.IdRes2.phone_times_iv_next_askdoc_rest);
        mPreView.setOnClickListener(new PreClickListener(this));
        mNextView.setOnClickListener(new NextClickListener(this));
        GridView timesView = (GridView) view.findViewById(AppResourceIds.IdRes2.phone_times_gv_times_askdoc_rest);
        mAdapter = new TimesAdapter(inflater);
        timesView.setAdapter(mAdapter);
        timesView.setOnItemClickListener(new TimeItemSelectListener(this));
        showDay();
        return view;
    }

    void onPreClick() {
        if (mDayIndex > 0) {
            mDayIndex--;
            showDay();
        }
    }

    void onNextClick() {
        // With 3 days the index stops at 2. With no days the bound is -1, so nothing happens.
        if (mDayIndex < mOnlineTimes.size() - 1) {
            mDayIndex++;
            showDay();
        }
    }

    /**
     * Hands the pick to the listener and closes the picker.
     */
    protected void onTimeSelected(PhoneHour day, PhoneHour.PhoneAskTime time) {
        if (mTimeSelectCallback != null) {
            mTimeSelectCallback.onTimeSelected(day, time);
        }
        // Dismissed even when no callback is set.
        dismiss();
    }

    private void showDay() {
        // With no days the date is blanked and the grid emptied. Both buttons then end up
        // disabled, since 0 > 0 and 0 < -1 are both false.
        if (mOnlineTimes.isEmpty()) {
            mDateView.setText("");
            mAdapter.setTimes(null);
        } else {
            // mDayIndex is valid here because every change keeps it below size.
            PhoneHour day = mOnlineTimes.get(mDayIndex);
            mDateView.setText(day.getDateStr() + " " + day.getWeekday());
            mAdapter.setTimes(day.getPhoneTime());
        }
        // For example, with 3 days at index 0, previous is off and next is on; at index 2 it is
        // the other way round.
        mPreView.setEnabled(mDayIndex > 0);
        mNextView.setEnabled(mDayIndex < mOnlineTimes.size() - 1);
    }

    /**
     * The times of the day shown; unavailable ones are disabled, so they cannot be clicked.
     */
    static final class TimesAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        /**
         * Never null, since setTimes replaces null with an empty list, so getCount is safe.
         */
        private List<PhoneHour.PhoneAskTime> mTimes = new ArrayList<PhoneHour.PhoneAskTime>();

        TimesAdapter(LayoutInflater inflater) {
            this.mInflater = inflater;
        }

        void setTimes(List<PhoneHour.PhoneAskTime> times) {
            this.mTimes = times != null ? times : new ArrayList<PhoneHour.PhoneAskTime>();
            // Tells the grid to redraw its cells for the new day.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTimes.size();
        }

        @Override
        public Object getItem(int position) {
            return mTimes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each position instead of treating
            // every cell as enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mTimes.get(position).isAvailable();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when given. The cell layout's root must be a TextView for
            // this cast.
            TextView textView = (TextView) (convertView != null ? convertView
                    : mInflater.inflate(AppResourceIds.LayoutRes2.cell_phone_service_time_askdoc_rest, parent, false));
            PhoneHour.PhoneAskTime time = mTimes.get(position);
            textView.setText(time.getTime());
            // Disabling the text also lets state_enabled selectors show unavailable times
            // differently.
            textView.setEnabled(time.isAvailable());
            return textView;
        }
    }
}
