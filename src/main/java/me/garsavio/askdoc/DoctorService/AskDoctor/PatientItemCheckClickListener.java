/*
 * Row click handler that marks one adapter position as checked in PatientManageActivity. The
 * position is fixed when the listener is built, so it refers to whatever row sits at that index at
 * click time.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.PatientManageActivity.PatientItemAdapter;

final class PatientItemCheckClickListener implements View.OnClickListener {
    final PatientItemAdapter adapter;
    final int position;

    PatientItemCheckClickListener(PatientItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.setItemChecked(position);
    }
}
