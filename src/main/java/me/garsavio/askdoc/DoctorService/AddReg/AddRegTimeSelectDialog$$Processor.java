/*
 * Binds the time-selection dialog's views by string id under its root. The cancel and select views
 * get click listeners only when they are found, and the list view field is filled for the dialog
 * to use.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AddRegTimeSelectDialog$$Processor<T extends me.garsavio.askdoc.DoctorService.AddReg.AddRegTimeSelectDialog>
        extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(final T activity, View root) {
        View v;

        v = getView(root, "addreg_timeselec_cancel", null);
        if (v != null) {
            v.setOnClickListener(new TimeSelectCancelClickListener(this, activity));
        }

        v = getView(root, "addreg_timeselec_select", null);
        if (v != null) {
            v.setOnClickListener(new TimeSelectConfirmClickListener(this, activity));
        }

        activity.mListView = (android.widget.ListView) getView(root, "dialog_timeselect_lv", activity.mListView);

    }

}
