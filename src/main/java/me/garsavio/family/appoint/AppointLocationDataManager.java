/*
 * Cached source of clinic-doctor location lists for one city. getRemoteData requests the list for
 * mCity as JSON, and the CachedDataManager base stores and restores it as a string through the two
 * conversion methods, under a file name built from the city.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class AppointLocationDataManager extends CachedDataManager<AppointDocLocationList> {
    private String mCity;

    public AppointLocationDataManager(String city) {
        this.mCity = city;
    }

    @Override
    protected final AppointDocLocationList localDataFromString(String data) {
        return (AppointDocLocationList) new AppointDocLocationList().fromJSONString(data);
    }

    @Override
    protected final String localDataToString(AppointDocLocationList object) {
        // The stored text is whatever toString yields, and it is read back through fromJSONString,
        // so the two formats must stay compatible.
        return object.toString();
    }

    @Override
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener) {
        // The city is appended to the query unchanged, e.g. city abc requests
        // ...location_list/?city=abc and is cached as AppointLocationManager_abc;
        // AppointDocListCallback receives both this manager and the listener.
        getScheduler(context).sendOperation(new GenericJsonOperation("/personal_doctor/appointment_history/clinic_doctor/location_list/?city=" + this.mCity, AppointDocLocationList.class, new AppointDocListCallback(this, listener)));
    }

    // cached per city
    @Override
    protected final String getDataFileName() {
        return "AppointLocationManager_" + this.mCity;
    }

}
