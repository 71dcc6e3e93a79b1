/*
 * Remote-data callback for the location list; it ignores the returned data and error and rebuilds
 * the location popup from getLocationContentView.
 */
package me.garsavio.family.appoint;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import me.garsavio.model.datamanager.CachedDataManager;

final class LocationDataListener implements CachedDataManager.RemoteDataListener {
    final AppointDoctorFilterFragment fragment;

    LocationDataListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception error) {
        // A new window is built only when mLocationWindow is already non-null; a null window stays
        // null after this callback.
        if (this.fragment.mLocationWindow != null) {
            // The popup fills the screen in both directions and is created focusable through the
            // fourth constructor argument.
            this.fragment.mLocationWindow = new PopupWindow(
                    this.fragment.getLocationContentView(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            this.fragment.setPopupWindow(this.fragment.mLocationWindow);
            // The new window object has no dismiss listener until this call attaches the
            // fragment's one.
            this.fragment.mLocationWindow.setOnDismissListener(
                    this.fragment.mLocationDismissListener);
        }
    }
}
