/*
 * Holds the home page hot-selling detail in one shared LocalDataModel instance and reloads it from
 * the server. doLoadData sends a HotSellingRequest, and its HotSellingLoadCallback stores the
 * parsed detail and sets the loader's status. The string methods convert a HomeServiceCommonDetail
 * to JSON text and back, and getDataFileName supplies the name that LocalDataModel uses for this
 * data.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.hospital.models.LocalDataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

import org.json.JSONObject;

public class HotSellingDataLoader extends LocalDataModel<HomeServiceCommonDetail> {

    private static HotSellingDataLoader sInstance;

    private HotSellingDataLoader() {
    }

    /**
     * The first call creates the loader, and later calls return it, so all callers share the same
     * cached detail.
     */
    public static HotSellingDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new HotSellingDataLoader();
        }
        return sInstance;
    }

    @Override
    protected String localDataToString(HomeServiceCommonDetail homeHotSellingDetail) {
        JSONObject jsonHomeHotSellingDetail = homeHotSellingDetail.toJSONObject();
        // The instanceof test holds for every non-null JSONObject, so the text comes from the
        // instrumentation helper's toString.
        return jsonHomeHotSellingDetail instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonHomeHotSellingDetail) : jsonHomeHotSellingDetail.toString();
    }

    @Override
    protected HomeServiceCommonDetail localDataFromString(String resultStr) {
        HomeServiceCommonDetail homeHotSellingDetail = new HomeServiceCommonDetail();
        try {
            // Null or empty text is never parsed. Both that case and any exception from parsing
            // end in the null return below.
            if (!TextUtils.isEmpty(resultStr)) {
                JSONObject jsonHotSellingDetail = NBSJSONObjectInstrumentation.init(resultStr);
                homeHotSellingDetail.fromJSONObject(jsonHotSellingDetail);
                return homeHotSellingDetail;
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
            // The callback is given this loader so it can write the result back with setLocalData
            // and setStatus.
            HotSellingRequest request = new HotSellingRequest(new HotSellingLoadCallback(this, getAppContext()));
            request.sendOperation(getScheduler());
        }
    }

    @Override
    protected String getDataFileName() {
        // The name is "HotSellingDataLoader", the simple class name, which differs from the live
        // loader's name.
        return HotSellingDataLoader.class.getSimpleName();
    }

}
