/*
 * Receives the city clinic list for ClinicLocationActivity and installs it as the activity's
 * mClinics. Entries with an empty city name are dropped, then the list adapter is refreshed.
 * Whether the current city has a clinic is checked again afterwards.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

import me.garsavio.askdoc.DoctorService.clinic.CityClinicInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CityClinicCallback extends NetworkOperationListener {
    final ClinicLocationActivity activity;

    CityClinicCallback(ClinicLocationActivity clinicLocationActivity, Context context) {
        super(context);
        this.activity = clinicLocationActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        CityClinicInfo cityClinicInfo = (CityClinicInfo) operationResult.getData();
        // A null or empty reply leaves the previous mClinics and adapter untouched, but
        // setCurrentHasClinic below still runs.
        if (cityClinicInfo != null && cityClinicInfo.mClinics != null && cityClinicInfo.mClinics.size() > 0) {
            this.activity.mClinics = cityClinicInfo.mClinics;
            // Removal goes through the iterator, so the list can shrink without a
            // ConcurrentModificationException. For example, three clinics with one blank cityName
            // leave two rows.
            Iterator iterator = this.activity.mClinics.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(((CityClinicInfo.Clinic) iterator.next()).cityName)) {
                    iterator.remove();
                }
            }
            this.activity.mClinicAdapter.notifyDataSetChanged();
        }
        this.activity.setCurrentHasClinic();
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
    }
}
