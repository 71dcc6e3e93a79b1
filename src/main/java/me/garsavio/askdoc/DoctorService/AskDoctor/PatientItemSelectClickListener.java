/*
 * Click handler that passes its stored row index to setItemChecked on the adapter's activity.
 * Because the index is captured at construction, the handler acts on that index even if the list
 * changes underneath.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.PatientManageActivity.PatientItemAdapter;

final class PatientItemSelectClickListener implements View.OnClickListener {
    final PatientItemAdapter adapter;
    final int position;

    PatientItemSelectClickListener(PatientItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.setItemChecked(position);
    }
}
