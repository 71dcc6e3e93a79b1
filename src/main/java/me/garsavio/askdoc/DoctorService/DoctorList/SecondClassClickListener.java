/*
 * Handles taps in the right list: it closes the window and reports the current parent clinic's id,
 * plus the chosen sub-clinic's number and name, to the change listener if one is set.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.SecondClassClinicItem;

final class SecondClassClickListener implements AdapterView.OnItemClickListener {
    final ClinicFilterWindow filterWindow;

    SecondClassClickListener(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        filterWindow.dismiss();
        String secondClinicNo = null;
        // These are the defaults for the All row, whose item is null: no sub-clinic number and the
        // parent clinic's name.
        String clinicName = filterWindow.mCurrentItem.getClinicName();
        SecondClassClinicItem two = (SecondClassClinicItem) filterWindow.mRightAdapter.
                getItem(position);
        if (two != null) {
            secondClinicNo = two.clinicNo;
            clinicName = two.clinicName;
        }

        if (filterWindow.mClinicChangeListener != null) {
            filterWindow.mClinicChangeListener.onClinicChanged(
                    String.valueOf(filterWindow.mCurrentItem.getClinicId()),
                    secondClinicNo, clinicName);
        }
    }
}
