/*
 * Handles taps in the left clinic list. Tapping the All row closes the window and reports null
 * clinic numbers with the all_clinic label. Tapping any clinic row makes it the current item
 * without closing the window.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.ClinicInfo;

final class FirstClassClickListener implements AdapterView.OnItemClickListener {
    final ClinicFilterWindow filterWindow;

    FirstClassClickListener(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            filterWindow.dismiss();
            if (filterWindow.mClinicChangeListener != null) {
                filterWindow.mClinicChangeListener.onClinicChanged(
                        null, null, filterWindow.mContext
                        .getString(AppResourceIds.StringRes2.all_clinic));
            }

        } else {
            filterWindow.mCurrentItem = (ClinicInfo) filterWindow.mLeftAdapter.getItem(position);
            // The right list is refreshed to show the new clinic's sub-clinics, and the left list
            // is refreshed to move the highlight.
            filterWindow.mRightAdapter.notifyDataSetChanged();
            filterWindow.mLeftAdapter.notifyDataSetChanged();
        }
    }
}
