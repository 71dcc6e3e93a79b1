/*
 * Builds one month's grid of day cells from the year and month arguments, and keeps its adapter
 * hooked to the shared MenstruateInfoManager while the view exists. Taps on selectable cells, and
 * the re-check of the selected day after records change, both end in one setAction call on the
 * host activity. The selected date and today's cell holder are static, so every month page sees
 * the same selection until clearStaticHolder resets both. notifyAction chooses the question from
 * the day's record type and from the manager's status for that date.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.Calendar;
import java.util.Date;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.CalendarDay;
import me.garsavio.GarsavioDoctorHD.R;

/**
 * One month page of the menstruation calendar. Tapping a past day tells the host activity which
 * question to ask about it (did the period come / is it over) and what the answer does.
 * The selected day is shared by all month pages.
 */
public class CalendarFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * The host of the calendar pages.
     */
    public interface CalendarSubmitListener {
        /**
         * field 1 asks whether the period came, 2 whether it is over; operate is 16 create,
         * 32 delete, 48 update or 64 select; selected tells whether the day is in a period.
         */
        void setAction(int field, int operate, boolean selected, Date date, String recordId);
    }

    /**
     * Keys of the arguments bundle read back in onCreateView; the month is stored as given,
     * counting from 1.
     */
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";

    /**
     * Static, so it is shared by all month pages and outlives any one fragment; it is set from
     * outside through setTodayHolder and reset only by clearStaticHolder.
     */
    private static DayCellHolder sTodayHolder;
    /**
     * Holds getStartDate of the chosen day, so ensureCheckStatus can compare it with getStartDate
     * of each cell using equals; null until a day is picked.
     */
    private static Date sSelectedDate;

    GridView gridView;
    CalendarGridAdapter gridAdapter;

    /**
     * month counts from 1.
     */
    public static CalendarFragment newInstance(int year, int month) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    static void setTodayHolder(DayCellHolder holder) {
        sTodayHolder = holder;
    }

    public static Date getSelectedDate() {
        // With no selection yet, falls back to getStartDate of the current moment.
        return sSelectedDate == null ? MenstruateInfoManager.getStartDate(new Date()) : sSelectedDate;
    }

    /**
     * Both fields are static, so without this call they carry over into the next calendar that is
     * shown.
     */
    public static void clearStaticHolder() {
        sTodayHolder = null;
        sSelectedDate = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        this.gridView = (GridView) view.findViewById(R.id.calendar_grid);
        Calendar month = Calendar.getInstance();
        // clear() drops the fields of the current moment, so the date is the first of the month
        // with no time part; Calendar months count from 0, so month 3 becomes index 2.
        month.clear();
        month.set(getArguments().getInt(ARG_YEAR), getArguments().getInt(ARG_MONTH) - 1, 1);
        this.gridAdapter = new CalendarGridAdapter(month.getTime(), getActivity());
        // Paired with unHook in onDestroyView; the manager keeps this adapter only while the grid
        // exists.
        MenstruateInfoManager.getInstance().hook(this.gridAdapter);
        // Single choice makes setItemChecked uncheck the cell that was checked before, so only one
        // day shows as selected.
        this.gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.gridView.setOnItemClickListener(this);
        this.gridView.setAdapter(this.gridAdapter);
        // The today cell is known once the grid has laid out its cells.
        this.gridView.post(new RestoreCheckedRunnable(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Must match the hook in onCreateView, so the manager stops reaching an adapter whose grid
        // is gone.
        MenstruateInfoManager.getInstance().unHook(this.gridAdapter);
        super.onDestroyView();
    }

    /**
     * Selects today's cell and offers its action, as a tap on it would.
     */
    final void setTodayHolderChecked() {
        // Acts only when the stored holder sits at this page's current-day position, so other
        // month pages leave it alone; a null gridView means the view is not created yet.
        if (sTodayHolder != null && this.gridView != null && sTodayHolder.position == this.gridAdapter.getCurrentDayPosition()) {
            this.gridView.setItemChecked(sTodayHolder.position, true);
            selectDate(sTodayHolder.date);
            notifyAction(sTodayHolder.date);
        }
    }

    final void selectDate(Date date) {
        sSelectedDate = MenstruateInfoManager.getStartDate(date);
    }

    /**
     * Redraws the month after its records changed and asks again about the selected day, whose
     * answer may have changed.
     */
    final void ensureCheckStatus() {
        if (this.gridAdapter == null) {
            return;
        }
        // Redraws before the search, so cells show the new records before one is checked again.
        this.gridAdapter.notifyDataSetChanged();
        Date selected = getSelectedDate();
        // Stops at the first cell whose start date matches; if the selected day is not on this
        // page, nothing is checked and no action is sent.
        for (int i = 0; i < this.gridAdapter.getCount(); i++) {
            if (MenstruateInfoManager.getStartDate(this.gridAdapter.getItem(i)).equals(selected)) {
                this.gridView.setItemChecked(i, true);
                notifyAction(selected);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the DayCellHolder set on each cell; a cell without one, or one marked not
        // selectable, ignores the tap.
        DayCellHolder holder = (DayCellHolder) view.getTag();
        if (holder == null || !holder.selectable) {
            return;
        }
        selectDate(holder.date);
        notifyAction(holder.date);
    }

    /**
     * A day in a period asks whether it is over (its first day: whether it really came); a day just
     * after a period can extend it, a day just before can start it earlier, any other day starts a
     * new one.
     */
    private void notifyAction(Date date) {
        // If the host does not implement the interface, the selection still changes but no
        // question is asked.
        if (!(getActivity() instanceof CalendarSubmitListener)) {
            return;
        }
        CalendarSubmitListener listener = (CalendarSubmitListener) getActivity();
        MenstruateInfoManager manager = MenstruateInfoManager.getInstance();
        CalendarDay day = manager.getDayInfo(date);
        MenstruateInfoManager.MenstruateStatus status = manager.getStatus(date);
        // A recorded day is tested before the status association, so a day inside a period never
        // reaches the before or after branches.
        if (day != null && CalendarDay.TYPE_MENSTRUATE_RECORD.equals(day.type)) {
            if (status.association == MenstruateInfoManager.MENSTRUATE_FIRST_DAY) {
                listener.setAction(1, 32, true, date, day.id);
            } else {
                listener.setAction(2, 48, true, date, day.id);
            }
        } else if (status.association == MenstruateInfoManager.MENSTRUATE_BEFORE_CURRENT_DAY) {
            // Passes status.id instead of day.id, because the day itself has no record.
            listener.setAction(2, 48, false, date, status.id);
        } else if (status.association == MenstruateInfoManager.MENSTRUATE_AFTER_CURRENT_DAY) {
            listener.setAction(1, 64, false, date, status.id);
        } else {
            // No period is near this day, so no record id is passed.
            listener.setAction(1, 16, false, date, null);
        }
    }
}
