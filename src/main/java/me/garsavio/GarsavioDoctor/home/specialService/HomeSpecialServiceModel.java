/*
 * Keeps the special-service detail in one shared instance built on LocalDataModel. doLoadData
 * sends a HomeSpecialServiceRequest, and its HomeSpecialServiceCallback writes the parsed detail
 * and a status back into this model. The paired conversion methods turn the detail into JSON text
 * and back, and the class's simple name serves as the data file name.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.hospital.models.LocalDataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

import org.json.JSONObject;

public class HomeSpecialServiceModel extends LocalDataModel<HomeServiceCommonDetail> {
    private static HomeSpecialServiceModel instance = null;

    private HomeSpecialServiceModel() {
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static HomeSpecialServiceModel getInstance() {
        if (instance == null) {
            instance = new HomeSpecialServiceModel();
        }
        return instance;
    }

    @Override
    protected void doLoadData(Object[] arrayOfObject) {
        // With no network, no request is sent, and the model's data and status stay as they were.
        if (NetworkUtils.getNetworkState(GarsavioApp.getAppContext())){
            HomeSpecialServiceRequest operation = new HomeSpecialServiceRequest(new HomeSpecialServiceCallback(this, getAppContext()));
            operation.sendOperation(getScheduler());
        }
    }

    @Override
    protected String getDataFileName() {
        return HomeSpecialServiceModel.class.getSimpleName();
    }

    @Override
    protected HomeServiceCommonDetail localDataFromString(String data) {
        try {
            // Null or empty text, and text that fails to parse, both give null instead of an
            // exception.
            if (!TextUtils.isEmpty(data)) {
                HomeServiceCommonDetail detail = new HomeServiceCommonDetail();
                detail.fromJSONObject(new JSONObject(data));
                return detail;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    protected String localDataToString(HomeServiceCommonDetail homeServiceCommonDetail) {
        // Writes the same JSON form that localDataFromString reads back through fromJSONObject.
        return homeServiceCommonDetail.toJSONObject().toString();
    }


}
