/*
 * Lists dates, each with am, pm and night slots, and keeps at most one slot selected across the
 * whole list. The selection lives in a flat boolean array with three entries per date, indexed as
 * position * 3 plus 0, 1 or 2. getView reads that array to draw radio and check marks, the slot
 * listeners call setChecked to change it, and getCheckedIndex reports the choice. Each row's date
 * label shows either a tomorrow marker or a weekday name above the month and day.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;

public final class AddRegTimeSelectAdapter extends BaseAdapter {

    /**
     * Holds one row's views. The constructor fills them through the processor registered for this
     * class, so the fields are ready once it returns.
     */
    public static class ViewHolder {
        @ViewBinding(idStr = "cell_timeselect_tv_date")
        public TextView mTVDate;
        @ViewBinding(idStr = "cell_timeselect_rb_am")
        public RadioButton mRBAm;
        @ViewBinding(idStr = "cell_timeselect_iv_checked_am")
        public ImageView mIVAmChecked;
        @ViewBinding(idStr = "cell_timeselect_iv_inavailable_am")
        public ImageView mIVAmInavailable;
        @ViewBinding(idStr = "cell_timeselect_rb_pm")
        public RadioButton mRBPm;
        @ViewBinding(idStr = "cell_timeselect_iv_checked_pm")
        public ImageView mIVPmChecked;
        @ViewBinding(idStr = "cell_timeselect_iv_inavailable_pm")
        public ImageView mIVPmInavailable;
        @ViewBinding(idStr = "cell_timeselect_rb_night")
        public RadioButton mRBNight;
        @ViewBinding(idStr = "cell_timeselect_iv_checked_night")
        public ImageView mIVNightChecked;
        @ViewBinding(idStr = "cell_timeselect_iv_inavailable_night")
        public ImageView mIVNightInavailable;

        public ViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(
                    this, view);
        }
    }

    private Context mContext;
    private ArrayList<AddRegTimeslot> mTimeslots = new ArrayList<AddRegTimeslot>();
    /**
     * One flag per date and slot. Only setChecked writes to it, and it never holds more than one
     * true entry.
     */
    private boolean[] mChecked;

    /**
     * The caller's list is kept by reference and must be non-null here, since its size sets the
     * length of mChecked. Adding dates to it later would leave the array too short for the new
     * rows.
     */
    public AddRegTimeSelectAdapter(Context context, ArrayList<AddRegTimeslot> timeslots) {
        mTimeslots = timeslots;

        // Create a checked state array with size = count of timeslots x 3.
        int size = mTimeslots.size();
        mChecked = new boolean[size * 3];

        mContext = context;
    }

    @Override
    public final int getCount() {
        return mTimeslots != null ? mTimeslots.size() : 0;
    }

    @Override
    public final AddRegTimeslot getItem(int position) {
        return mTimeslots != null ? mTimeslots.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no listener or
        // state carries over from a recycled row.
        View view = LayoutInflater.from(mContext).inflate(AppResourceIds.LayoutRes2.cell_addreg_time_select, null);
        final AddRegTimeSelectAdapter.ViewHolder viewHolder = new AddRegTimeSelectAdapter.ViewHolder(view);
        view.setTag(viewHolder);

        final AddRegTimeslot timeslot = getItem(position);
        if (timeslot == null) {
            return null;
        }

        Date date = null;
        try {
            // Dates must be in yyyy-MM-dd form; on a parse failure the stack trace is printed and
            // no row is returned.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(timeslot.mDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        // Only the first row can get the tomorrow label. For example, if today is the 10th and the
        // first date is the 11th, it shows the tomorrow word over that date's MM-dd. Every other
        // row shows its weekday name instead.
        if (position == 0 && isTomorrow(date)) {
            viewHolder.mTVDate.setText("明天\n" + new SimpleDateFormat("MM-dd").format(date));
        } else {
            viewHolder.mTVDate.setText(getWeekday(date) + "\n" + new SimpleDateFormat("MM-dd").format(date));
        }

        // For position 4, base is 12, so the am, pm and night flags are mChecked[12], [13] and
        // [14].
        final int base = position * 3;
        final int am = 0;
        final int pm = 1;
        final int night = 2;

        // Checked state is applied before any listener is attached below, so these calls cannot
        // trigger the slot listeners.
        viewHolder.mRBAm.setChecked(mChecked[base + am]);
        viewHolder.mIVAmChecked.setVisibility(mChecked[base + am] ? View.VISIBLE : View.GONE);
        viewHolder.mRBPm.setChecked(mChecked[base + pm]);
        viewHolder.mIVPmChecked.setVisibility(mChecked[base + pm] ? View.VISIBLE : View.GONE);
        viewHolder.mRBNight.setChecked(mChecked[base + night]);
        viewHolder.mIVNightChecked.setVisibility(mChecked[base + night] ? View.VISIBLE : View.GONE);

        // Show the availability of each slot of this date
        if (timeslot.mTimeslots != null) {
            // Slots missing from the list keep their inflated state. For each listed slot the
            // unavailable marker is hidden, and only available slots are enabled and given a check
            // listener.
            for (AddRegTimeslot.Timeslot slot : timeslot.mTimeslots) {
                switch (slot.mSlot) {
                    case "a":
                        viewHolder.mIVAmInavailable.setVisibility(View.GONE);
                        if (slot.mAvailable) {
                            viewHolder.mRBAm.setText(AppResourceIds.StringRes2.add_reg_timeselect_available);
                            viewHolder.mRBAm.setEnabled(true);
                            viewHolder.mRBAm.setOnCheckedChangeListener(new TimeSlotCheckListener(this, base + am));
                        } else {
                            viewHolder.mRBAm.setText(AppResourceIds.StringRes2.add_reg_timeselect_inavailable);
                        }

                        break;
                    case "p":
                        viewHolder.mIVPmInavailable.setVisibility(View.GONE);
                        if (slot.mAvailable) {
                            viewHolder.mRBPm.setText(AppResourceIds.StringRes2.add_reg_timeselect_available);
                            viewHolder.mRBPm.setEnabled(true);
                            viewHolder.mRBPm.setOnCheckedChangeListener(new TimeSlotNextCheckListener(this, base));
                        } else {
                            viewHolder.mRBPm.setText(AppResourceIds.StringRes2.add_reg_timeselect_inavailable);
                        }

                        break;
                    case "n":
                        viewHolder.mIVNightInavailable.setVisibility(View.GONE);
                        if (slot.mAvailable) {
                            viewHolder.mRBNight.setText(AppResourceIds.StringRes2.add_reg_timeselect_available);
                            viewHolder.mRBNight.setEnabled(true);
                            viewHolder.mRBNight.setOnCheckedChangeListener(new TimeSlotSecondCheckListener(this, base));
                        } else {
                            viewHolder.mRBNight.setText(AppResourceIds.StringRes2.add_reg_timeselect_inavailable);
                        }

                        break;
                }
            }
        }

        return view;
    }

    /**
     * Makes index the only checked flag, or clears it if it was already checked. With flags [F, T,
     * F], index 0 gives [T, F, F] and index 1 gives [F, F, F], while an index outside the array
     * clears every flag. The list is refreshed only when some flag changed.
     */
    final void setChecked(int index) {
        boolean updated = false;

        for (int i = 0; i < mChecked.length; ++i) {
            if (i == index && !mChecked[i]) {
                mChecked[i] = true;
                updated = true;
            } else if (mChecked[i]) {
                mChecked[i] = false;
                updated = true;
            }
        }

        if (updated) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first checked flag, which setChecked keeps as the only one, or -1 when nothing
     * is chosen. The date is index / 3 and the slot is index % 3, so 7 means position 2, pm.
     */
    public final int getCheckedIndex() {
        for (int i = 0; i < mChecked.length; ++i) {
            if (mChecked[i]) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Compares calendar days as yyyyMMdd strings in the device's default time zone, so the time of
     * day is ignored.
     */
    private boolean isTomorrow(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        return sdf.format(date).equals(sdf.format(tomorrow.getTime()));
    }

    private String getWeekday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String weekday = "周一";
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday, so the initial value
        // remains only for a number outside that range.
        int w = c.get(Calendar.DAY_OF_WEEK);
        switch (w) {
            case 1:
                weekday = "周日";
                break;
            case 2:
                weekday = "周一";
                break;
            case 3:
                weekday = "周二";
                break;
            case 4:
                weekday = "周三";
                break;
            case 5:
                weekday = "周四";
                break;
            case 6:
                weekday = "周五";
                break;
            case 7:
                weekday = "周六";
                break;
        }

        return weekday;
    }
}
