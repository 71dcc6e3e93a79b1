/*
 * Tells the server whether the device has a step-counter sensor. uploadBaseInfo checks the last
 * successful upload time in default preferences, builds a POST with a single have_step_sensor
 * parameter and hands it to OperationRunner. BasicInfoUploadCallback records the time and applies
 * the reply.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.pedometer.data.SyncBasicInfo;

/**
 * 每天最多上传一次基础信息（是否有计步传感器）
 */
public final class BasicInfoUploader {
    /**
     * sensor参数上传URL
     */
    private static final String URL_BASIC_INFO = "/robot/sync_basic/";
    private static BasicInfoUploader sManager = null;

    public static BasicInfoUploader getInstance() {
        if (sManager == null) {
            sManager = new BasicInfoUploader();
        }
        return sManager;
    }

    private boolean haveStepSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Only the step-counter type is checked; a device without one sends "0" in the request.
        return sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    public final void uploadBaseInfo(Context context) {
        final Context appContext = context.getApplicationContext();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        final long lastUploadTime = prefs.getLong("key_upload_basic_info_time", 0);
        // The window is 86,400,000 ms. With a last upload 10 hours ago, the difference is
        // 36,000,000 and the call returns. A first run with the default 0 proceeds.
        if (System.currentTimeMillis() - lastUploadTime < 60 * 1000 * 60 * 24) {
            return;
        }
        final String hasSensor = haveStepSensor(appContext) ? "1" : "0";
        NetworkOperation.OperationListener callback = new BasicInfoUploadCallback(this, prefs);

        GenericJsonOperation operation = new GenericJsonOperation(URL_BASIC_INFO,
                SyncBasicInfo.class, new String[]{"have_step_sensor", hasSensor}, HttpMethod.POST, callback);
        new OperationRunner(appContext).sendOperation(operation);
    }
}
