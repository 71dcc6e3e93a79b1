package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

/**
 * Left-column clicks: row 0 chooses "all areas", any other row changes the province shown in the
 * city column.
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceCityPopup popup;

    ProvinceItemClickListener(ProvinceCityPopup provinceCityPopup) {
        this.popup = provinceCityPopup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 is the "all areas" entry.
        if (i == 0) {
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
        this.popup.mCurrentProvince = (ProvinceInfo) this.popup.mLeftAdapter.getItem(i);
        this.popup.mLeftAdapter.notifyDataSetChanged();
        this.popup.mRightAdapter.notifyDataSetChanged();
    }
}
