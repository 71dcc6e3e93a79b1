/*
 * Handles a tap on a city row in ClinicLocationActivity. The chosen city is saved as the user's
 * selection, the clinic list screen may be opened, and the location screen finishes. Whether the
 * list opens depends on mIsResetCity and on whether the city differs from getNowCity().
 */
package me.garsavio.family.offlineclinic;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.AppPreferences;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicLocationActivity activity;

    CityItemClickListener(ClinicLocationActivity clinicLocationActivity) {
        this.activity = clinicLocationActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean cityChanged;
        // The position indexes mClinics directly, so adapter rows must match that list one to one.
        String cityName = this.activity.mClinics.get(position).cityName;
        // This comparison happens before the new choice is saved below, so getNowCity() is read
        // while the old selection is still stored.
        if (!cityName.equals(this.activity.getNowCity())) {
            cityChanged = true;
        } else {
            cityChanged = false;
        }
        AppPreferences.saveUserSelectCity(this.activity.getApplicationContext(), cityName);
        // When not resetting, the list screen always opens; when resetting, it reopens only if the
        // city differs, with RESULT_OK set.
        if (!this.activity.mIsResetCity) {
            NV.o(this.activity, OfflineClinicListMainActivity.class);
        } else if (cityChanged) {
            this.activity.setResult(Activity.RESULT_OK);
            NV.o(this.activity, OfflineClinicListMainActivity.class);
        }
        // Finishes on every path. A reset that picks the same city closes without setting
        // RESULT_OK.
        this.activity.finish();
    }
}
