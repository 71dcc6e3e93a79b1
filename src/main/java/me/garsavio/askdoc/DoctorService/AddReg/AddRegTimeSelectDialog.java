package me.garsavio.askdoc.DoctorService.AddReg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Lets the user pick one slot (am, pm or night) of the dates offered for a booking; the pick is
 * handed to the listener as the date and the slot code.
 */
public class AddRegTimeSelectDialog extends CYDialogFragment {

    /**
     * Told of the picked date and slot code ("a", "p" or "n").
     */
    public interface OnTimeSelectListener {
        void onSelect(String date, String timeslot);
    }

    private static final String ARG_TIMESLOTS = "arg_add_reg_time";

    /**
     * Slot codes by their place in a row of the adapter.
     */
    private static final String[] SLOTS = new String[]{
            AddRegTimeslot.Timeslot.SLOT_AM, AddRegTimeslot.Timeslot.SLOT_PM, AddRegTimeslot.Timeslot.SLOT_NIGHT};

    @ViewBinding(idStr = "dialog_timeselect_lv")
    protected ListView mListView;

    private ArrayList<AddRegTimeslot> mTimeslots;
    private AddRegTimeSelectAdapter mAdapter;
    private OnTimeSelectListener mOnTimeSelectListener;

    public static AddRegTimeSelectDialog newInstance(ArrayList<AddRegTimeslot> timeslots) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TIMESLOTS, timeslots);
        AddRegTimeSelectDialog dialog = new AddRegTimeSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener lives on the instance only, so a dialog recreated by the system has none.
     */
    public void setOnSelectedCallback(OnTimeSelectListener listener) {
        this.mOnTimeSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        // Missing arguments or a missing list give an empty list, so the adapter always gets a
        // non-null list.
        mTimeslots = args == null ? null : (ArrayList<AddRegTimeslot>) args.getSerializable(ARG_TIMESLOTS);
        if (mTimeslots == null) {
            mTimeslots = new ArrayList<AddRegTimeslot>();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_addreg_time_select_askdoc_rest, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        mAdapter = new AddRegTimeSelectAdapter(getActivity(), mTimeslots);
        mListView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Cancel closes the dialog without calling the listener.
     */
    protected void onClickCancel(View view) {
        dismiss();
    }

    /**
     * With nothing checked the dialog stays open and says so; otherwise the row gives the date and
     * the place in the row gives the slot.
     */
    protected void onClickSelect(View view) {
        // The checked index counts cells across rows, three per row, or is -1 when none is
        // checked.
        int index = mAdapter == null ? -1 : mAdapter.getCheckedIndex();
        if (index < 0) {
            // The dialog stays open so the user can still pick.
            showToast(AppResourceIds.StringRes2.add_reg_time_empty);
            return;
        }
        // The row is the date: index 7 gives row 2, the third date, and slot 7 % 3 = 1.
        AddRegTimeslot timeslot = mAdapter.getItem(index / 3);
        if (mOnTimeSelectListener != null) {
            // SLOTS must follow the order of the slots in a row; slot 1 is "p", so index 7 gives
            // pm on the third date.
            mOnTimeSelectListener.onSelect(timeslot.mDate, SLOTS[index % 3]);
        }
        // The dialog closes even when no listener is set, so the pick is then lost.
        dismiss();
    }
}
