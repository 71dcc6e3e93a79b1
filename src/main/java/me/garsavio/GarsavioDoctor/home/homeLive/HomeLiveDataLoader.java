/*
 * Holds the home page live-section detail in one shared LocalDataModel instance and refreshes it
 * from the network. doLoadData sends a HomeLiveRequest, and its HomeLiveLoadCallback writes the
 * result back through setLocalData and setStatus. The two string methods turn a
 * HomeServiceCommonDetail into JSON text and back, and getDataFileName supplies the name that
 * LocalDataModel uses for this data.
 */
package me.garsavio.GarsavioDoctor.home.homeLive;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.hospital.models.LocalDataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

import org.json.JSONObject;

public class HomeLiveDataLoader  extends LocalDataModel<HomeServiceCommonDetail> {

    private static HomeLiveDataLoader sInstance;

    private HomeLiveDataLoader() {
    }

    /**
     * Creates the loader on the first call and returns that same object afterwards, so every
     * caller shares one loader and its cached detail.
     */
    public static HomeLiveDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new HomeLiveDataLoader();
        }
        return sInstance;
    }

    @Override
    protected String localDataToString(HomeServiceCommonDetail homeHotSellingDetail) {
        JSONObject jsonHomeLiveDetail = homeHotSellingDetail.toJSONObject();
        // For any non-null JSONObject the instanceof check holds, so the text comes from the
        // instrumentation helper's toString.
        return jsonHomeLiveDetail instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonHomeLiveDetail) : jsonHomeLiveDetail.toString();
    }

    @Override
    protected HomeServiceCommonDetail localDataFromString(String homeLiveDataStr) {
        HomeServiceCommonDetail homeLiveDetail = new HomeServiceCommonDetail();
        try {
            // Empty or null text skips parsing and falls through to return null, as does any
            // exception from parsing, so a non-null result always comes from a completed
            // fromJSONObject.
            if (!TextUtils.isEmpty(homeLiveDataStr)) {
                JSONObject jsonLiveDetail = NBSJSONObjectInstrumentation.init(homeLiveDataStr);
                homeLiveDetail.fromJSONObject(jsonLiveDetail);
                return homeLiveDetail;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doLoadData(Object[] args) {
        // 只有网络正常情况下才去加载
        if (NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            // The callback keeps this loader so it can store the parsed detail and set the status
            // when the response arrives.
            HomeLiveRequest request = new HomeLiveRequest(new HomeLiveLoadCallback(this, getAppContext()));
            request.sendOperation(getScheduler());
        }
    }

    @Override
    protected String getDataFileName() {
        // The name is the simple class name, "HomeLiveDataLoader", so it stays distinct from the
        // hot-selling loader's name.
        return HomeLiveDataLoader.class.getSimpleName();
    }
}
