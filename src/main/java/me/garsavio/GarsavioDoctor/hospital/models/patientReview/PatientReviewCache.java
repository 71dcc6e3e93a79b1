/*
 * Keeps the patient assessment list in one shared cache. Loading sends a GoodAssessOperation whose
 * PatientReviewLoadListener stores the parsed PatientReviewDetail and updates the cache status.
 * The local copy is saved as JSON text and read back from it. The LocalDataModel base calls
 * doLoadData and the string conversions; this class supplies the request, the file name and the
 * JSON round trip.
 */
package me.garsavio.GarsavioDoctor.hospital.models.patientReview;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.hospital.models.LocalDataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

import org.json.JSONObject;

/**
 * Patient Review Cache Management
 */
public class PatientReviewCache extends LocalDataModel<PatientReviewDetail> {

    private static PatientReviewCache sInstance = null;

    private PatientReviewCache() {
    }

    /**
     * Lazily creates the single instance on the first call; every later call returns that same
     * object.
     */
    public static PatientReviewCache getInstance() {
        if (null == PatientReviewCache.sInstance) {
            PatientReviewCache.sInstance = new PatientReviewCache();
        }
        return PatientReviewCache.sInstance;
    }

    @Override
    protected void doLoadData(Object[] aParams) {
        boolean isNetAvai = NetworkUtils.getNetworkState(GarsavioApp.getAppContext());

        // With no network no request is sent, no listener runs, and the status stays as it was.
        if (isNetAvai) {
            GoodAssessOperation operation = new GoodAssessOperation(
                    new PatientReviewLoadListener(this, getAppContext()));

            operation.sendOperation(getScheduler());
        }
    }

    @Override
    protected String getDataFileName() {
        // The saved data's file name is the class's simple name, "PatientReviewCache".
        return PatientReviewCache.class.getSimpleName();
    }

    @Override
    protected PatientReviewDetail localDataFromString(String aDataString) {
        PatientReviewDetail patientReviewDetail = null;
        try {
            PatientReviewDetail emptyReview = new PatientReviewDetail();
            // Null or empty text yields null. The filled object is returned only when parsing
            // finishes without an exception, so a half-read object is never handed out.
            if (!TextUtils.isEmpty(aDataString)) {
                emptyReview.fromJSONObject(NBSJSONObjectInstrumentation.init(aDataString));
                patientReviewDetail = emptyReview;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return patientReviewDetail;
    }

    @Override
    protected String localDataToString(PatientReviewDetail aLocalData) {
        JSONObject jsonObject = aLocalData.toJSONObject();
        return jsonObject instanceof JSONObject
                ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
    }
}
