/*
 * Wraps the platform DatePickerDialog in a support DialogFragment. Callers set the start date,
 * optional bounds and the listener before showing, and onCreateDialog reads these fields once when
 * it builds the dialog. Each bound is widened to the edge of its minute. show adds nothing while a
 * fragment with the class-name tag is already attached.
 */
package me.garsavio.ehr.widget;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

@NBSInstrumented
public class DatePickerDialogFragment extends DialogFragment {
    /**
     * Defaults to the moment the fragment is created; passing null to setDate keeps the current
     * value.
     */
    private Date mDate = new Date();
    private  OnDateSetListener mListener;
    /**
     * The default maximum is the creation time, so later dates are blocked unless setMaxDate is
     * called.
     */
    private  long mMaxDate = Calendar.getInstance().getTimeInMillis();

    /**
     * 0 means no lower bound, as the check in onCreateDialog shows.
     */
    private  long mMinDate = 0;

    public void setDate(Date date) {
        if ( date == null) {
            return;
        }
        mDate = date;
    }

    public void setMaxDate(long time) {
        mMaxDate = time;
    }

    public void setMinDate(long time) {
        mMinDate = time;
    }

    public void setListener(OnDateSetListener listener) {
        mListener = listener;
    }

    @Override
    @TargetApi(11)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Date.getYear counts from 1900, hence the offset; getMonth is already 0-based, which is
        // what DatePickerDialog expects.
        int year = mDate.getYear() + 1900;
        int month = mDate.getMonth();
        int day = mDate.getDate();

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), mListener, year, month, day);
        // Bounds are applied only above API 11; at API 11 or below the picker has no limits.
        if (Build.VERSION.SDK_INT > 11) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(mMaxDate));
            // Setting seconds and milliseconds to their maximum moves the bound to the last
            // instant of its minute, so no time within that minute falls past it.
            cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
            dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            if ( mMinDate > 0) {
                cal.setTime(new Date(mMinDate));
                // In the same way, the minimum moves to the first instant of its minute.
                cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
                cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
                dialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            }
        }

        return dialog;
    }
    @Override
    @Deprecated
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored; the class name is always used, so the duplicate check below
        // applies.
        show(manager);
    }
    public void show(FragmentManager manager) {
        String tag = this.getClass().getName();
        // Only one instance per manager: if a fragment with this tag already exists, the call does
        // nothing.
        if (manager.findFragmentByTag(tag) == null)
        {
            super.show(manager, tag);
            // Runs the commit immediately, so a second show call made right after finds the tag.
            manager.executePendingTransactions();
        }
    }
}
