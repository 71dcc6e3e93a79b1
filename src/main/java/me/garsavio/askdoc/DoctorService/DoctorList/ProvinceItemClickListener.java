package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a province row tap to the fragment, or, for the popup, handles its left column: row 0
 * chooses "all areas", any other row changes the province shown in the city column.
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;
    final ProvinceCityPopup popup;

    ProvinceItemClickListener(DoctorFilterFragment fragment) {
        this.fragment = fragment;
        this.popup = null;
    }

    ProvinceItemClickListener(ProvinceCityPopup provinceCityPopup) {
        this.fragment = null;
        this.popup = provinceCityPopup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.popup != null) {
            onPopupItemClick(position);
            return;
        }
        // Position indexes PROVINCE directly; the list must have no header rows.
        this.fragment.setProvinceView(DoctorFilterFragment.PROVINCE[position]);
    }

    private void onPopupItemClick(int position) {
        // Position 0 is the "all areas" entry.
        if (position == 0) {
            this.popup.dismiss();
            // Without a listener, the popup closes but the current province is not reset to "all
            // areas".
            if (this.popup.mLocationChangeListener != null) {
                this.popup.mLocationChangeListener.onLocationChanged(null, null);
                this.popup.setCurrentProvinceToAll();
                return;
            }
            return;
        }
        this.popup.mCurrentProvince = (ProvinceInfo) this.popup.mLeftAdapter.getItem(position);
        this.popup.mLeftAdapter.notifyDataSetChanged();
        this.popup.mRightAdapter.notifyDataSetChanged();
    }
}
