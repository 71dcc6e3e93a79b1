/*
 * Singleton local cache for the home page medical forum block, built on LocalDataModel. doLoadData
 * sends UserHomeMedicalForumRequest with a MedicalForumLoadCallback only when a network connection
 * is present. That callback numbers the entries through addPointNeededData, then stores them with
 * setLocalData and sets the status. localDataFromString and localDataToString convert between the
 * stored JSON text and a MedicalForumDetail.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.hospital.models.LocalDataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

/**
 *  首页医学论坛数据的本地缓存，有网络时请求数据更新缓存
 */
public class MedicalForumCache extends LocalDataModel<MedicalForumDetail> {
    private static MedicalForumCache sInstance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor blocks other instances.
     */
    public static MedicalForumCache getInstance() {
        if (sInstance == null) {
            sInstance = new MedicalForumCache();
        }
        return sInstance;
    }

    @Override
    protected void doLoadData(Object args[]){
        // Without a connection no request is sent and the callback never runs, so this call sets
        // no status.
        if(NetworkUtils.getNetworkState(GarsavioApp.getAppContext())){
            UserHomeMedicalForumRequest userHomeMedicalForumRequest = new UserHomeMedicalForumRequest(new MedicalForumLoadCallback(this, getAppContext()));
            userHomeMedicalForumRequest.sendOperation(getScheduler());
        }
    }

    @Override
    protected String getDataFileName() {
        // The storage name is the simple class name, so renaming the class changes the name the
        // data is stored under.
        return MedicalForumCache.class.getSimpleName();
    }

    @Override
    protected MedicalForumDetail localDataFromString(String json) {
        MedicalForumDetail medicalForumDetailResult = new MedicalForumDetail();
        try
        {
            // Null or empty text returns null rather than an empty model; a parse exception is
            // printed and also returns null.
            if (!TextUtils.isEmpty(json)) {
                medicalForumDetailResult.fromJSONObject(NBSJSONObjectInstrumentation.init(json));
                return medicalForumDetailResult;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String localDataToString(MedicalForumDetail mweatherData) {
        // The model must be non-null, since toJSONObject is called on it directly.
        return NBSJSONObjectInstrumentation.toString(mweatherData.toJSONObject());
    }

    private MedicalForumCache() {
    }

    /**
     * Numbers entries from 1 in list order, e.g. three items get 1, 2 and 3; the click listener
     * logs these numbers. A null list is left untouched.
     */
    final void addPointNeededData(MedicalForumDetail medicalForumDetail){
        if (medicalForumDetail.data != null){
            for (int i = 0; i < medicalForumDetail.data.size(); i++){
                medicalForumDetail.data.get(i).itemPointIndex = i + 1;
            }
        }
    }
}
