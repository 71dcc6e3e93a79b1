/*
 * Switches the current first-level clinic on a left-list tap, clears mChooseItem so confirming
 * shows the no-choice toast until a new choice is recorded, calls setAllSelectedIcGone, and
 * refreshes both lists so sub-clinics and highlight follow.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ClinicInfo;

final class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicScrollerDialog dialog;

    LeftItemClickListener(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.mCurrentItem = (ClinicInfo) this.dialog.mLeftAdapter.getItem(position);
        this.dialog.mChooseItem = null;
        this.dialog.setAllSelectedIcGone();
        this.dialog.mRightAdapter.notifyDataSetChanged();
        this.dialog.mLeftAdapter.notifyDataSetChanged();
    }
}
