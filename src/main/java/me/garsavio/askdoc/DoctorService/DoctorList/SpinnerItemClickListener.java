package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wraps a row listener so every selection closes the spinner and reports all filters.
 */
final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;
    final AdapterView.OnItemClickListener listener;

    SpinnerItemClickListener(DoctorFilterFragment fragment, AdapterView.OnItemClickListener onItemClickListener) {
        this.fragment = fragment;
        this.listener = onItemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Dismissing first lets the spinner's dismiss listener reset the tab before results are
        // reported.
        this.fragment.mSpinner.dismiss();
        this.listener.onItemClick(adapterView, view, position, l);
        // Reads the filter values from the view tags after the wrapped listener has updated them.
        this.fragment.mListener.onClicked((Integer) this.fragment.mClinicNameView.getTag(), (String) this.fragment.mProvinceNameView.getTag(), (String) this.fragment.mGoodAtNameView.getTag(), (String) this.fragment.mSortNameView.getTag());
    }
}
