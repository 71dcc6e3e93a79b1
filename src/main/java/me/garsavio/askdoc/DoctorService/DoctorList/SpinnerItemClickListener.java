package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wraps a row listener so every selection closes the spinner before the row's own listener runs.
 */
final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;
    final AdapterView.OnItemClickListener listener;

    SpinnerItemClickListener(DoctorFilterFragment fragment, AdapterView.OnItemClickListener onItemClickListener) {
        this.fragment = fragment;
        this.listener = onItemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismissing first lets the spinner's dismiss listener reset the tab before results are
        // reported.
        this.fragment.mSpinner.dismiss();
        // The wrapped listener reports all filters itself; reporting them here too built the list
        // twice, leaving a stale list in the container.
        this.listener.onItemClick(adapterView, view, position, id);
    }
}
