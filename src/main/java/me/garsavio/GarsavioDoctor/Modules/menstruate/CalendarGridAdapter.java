package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.CalendarDay;

/**
 * Adapter for one month, padded with the previous month's days before day 1 and the next month's
 * days up to the end of the last week.
 */
public final class CalendarGridAdapter extends BaseAdapter implements MenstruateInfoManager.UpdateListener {
    private int currentDayPosition = -1;
    private Context context;
    private Date date;
    /**
     * Number of cells
     * included the empty one before the first day of month and the last few empty ones after the last day.
     */
    private int totalDays;

    /**
     * @param date a day of the month from which the calendar will be drawn
     * @param context context
     */
    public CalendarGridAdapter(Date date, Context context) {
        this.context = context;

        // Make sure date is the first day of month
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        // Normalizes to the start of the first of the month, so day counts aren't skewed by the
        // time of day.
        this.date = MenstruateInfoManager.getStartDate(cal.getTimeInMillis());

        // Moves from day 1 to the last day; in a 30-day month that is 29 days later.
        cal.add(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1); // Last day of month
        // The last day of the week is the day before the locale's first day, matching getFirstCell.
        int lastDayOfWeek = (cal.getFirstDayOfWeek() + 5) % 7 + 1;
        cal.set(Calendar.DAY_OF_WEEK, lastDayOfWeek);
        // end of the last week
        Date endDate = new Date(cal.getTimeInMillis());
        // Inclusive count. For example, a first cell on the 28th of the previous month and an end
        // on the 1st of the next month in a 31-day month gives 34 days + 1 = 35 cells.
        this.totalDays = MenstruateInfoManager.daysBetween(getFirstCell(), endDate) + 1;
    }

    @Override
    public int getCount() {
        return totalDays;
    }

    @Override
    public Date getItem(int position) {
        Calendar cal = Calendar.getInstance();
        // Computed again on every call; position 0 is the first cell, not day 1.
        cal.setTime(getFirstCell());
        cal.add(Calendar.DAY_OF_YEAR, position);
        return new Date(cal.getTimeInMillis());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayCellHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_calendar, parent, false);
            holder = new DayCellHolder();
            holder.bind(convertView);
        } else {
            holder = (DayCellHolder) convertView.getTag();
        }
        setCalendarInto(position, holder);
        return convertView;
    }

    @Override
    public void onUpdate(HashSet<String> months) {
        // Redraws only when this adapter's own month is among the changed keys.
        String monthKey = MenstruateInfoManager.getMonthKey(date);
        if (months.contains(monthKey)) {
            notifyDataSetChanged();
        }
    }

    public int getCurrentDayPosition() {
        return currentDayPosition;
    }

    private Date getFirstCell() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        // Calculate days, from first day of calendar to first day of month
        int daysBeforeFirstDay = (cal.get(Calendar.DAY_OF_WEEK) + 7 - firstDayOfWeek) % 7;
        // Move cal to first day of calendar
        cal.add(Calendar.DAY_OF_YEAR, -daysBeforeFirstDay);
        return new Date(cal.getTimeInMillis());
    }

    private void setCalendarInto(int position, DayCellHolder holder) {
        Calendar today = Calendar.getInstance();
        Calendar cellDay = Calendar.getInstance();
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.setTime(date);
        int year = currentMonth.get(Calendar.YEAR);
        int month = currentMonth.get(Calendar.MONTH);

        Date startDay = getItem(position);
        cellDay.setTime(startDay);
        // The cell date is normalized the same way as this.date, so lookups by date match.
        holder.date = MenstruateInfoManager.getStartDate(cellDay.getTimeInMillis());
        holder.position = position;

        // Cells from neighboring months are left empty, with no icon, and are marked unselectable.
        if (cellDay.get(Calendar.YEAR) == year && cellDay.get(Calendar.MONTH) == month) {
            holder.selectable = true;
            holder.dayView.setText(String.valueOf(cellDay.get(Calendar.DAY_OF_MONTH)));

            boolean isToday = isSameDay(cellDay, today);
            if (isToday) {
                holder.descriptionView.setText(R.string.calendar_today);
                // Recorded only when getView reaches today's cell; until then it stays -1.
                currentDayPosition = position;
                CalendarFragment.setTodayHolder(holder);
            }
            CalendarDay calendarDay = MenstruateInfoManager.getInstance().getDayInfo(new Date(cellDay.getTimeInMillis()));
            if (null == calendarDay) {
                holder.set(117); // no data
            } else {
                holder.id = calendarDay.id;
                switch (calendarDay.type) {
                    case "menstruate_record":
                        holder.set(113);
                        break;
                    case "menstruate_predict":
                        holder.set(114);
                        break;
                    case "ovulation":
                        // Sets the period style first and then, on the ovulation day itself,
                        // replaces it with the day style.
                        holder.set(115);
                        if (calendarDay.isOvulationDay) {
                            holder.set(116);
                        }
                        break;
                    default:
                        holder.set(117);
                        break;
                }
            }
        } else {
            holder.selectable = false;
            holder.dayView.setText("");
            holder.descriptionView.setText("");
            holder.set(117);
        }
    }

    private boolean isSameDay(Calendar c1, Calendar c2) {
        // Comparing DAY_OF_YEAR together with YEAR already identifies the day; the MONTH check is
        // redundant but harmless.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
            && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
            && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
