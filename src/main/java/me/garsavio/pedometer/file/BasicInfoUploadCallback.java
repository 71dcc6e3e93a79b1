/*
 * Applies the basic-info reply. On success it stamps the upload time and saves the step parameters
 * and red-envelope flag to preferences, then asks MotionSensorManager to refresh.
 */
package me.garsavio.pedometer.file;

import android.content.SharedPreferences;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.sensor.MotionSensorManager;
import me.garsavio.pedometer.data.SyncBasicInfo;

final class BasicInfoUploadCallback implements NetworkOperation.OperationListener {

    final BasicInfoUploader owner;
    final SharedPreferences prefs;

    BasicInfoUploadCallback(BasicInfoUploader owner, SharedPreferences prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        final SyncBasicInfo data = (SyncBasicInfo) result.getData();
        if (data.success) {
            final SharedPreferences.Editor editor = prefs.edit();
            // uploadBaseInfo checks this timestamp to skip uploads within 24 hours. A failed or
            // unsuccessful reply leaves it unchanged, so the next call tries again.
            editor.putLong("key_upload_basic_info_time", System.currentTimeMillis());
            if (data.stepParams != null) {
                editor.putString("KEY_PEDOMETER_PARAMETER", data.stepParams.toString());
            }
            editor.putBoolean("is_on_red_envelope", data.isOnRedEnvelope);
            // commit writes synchronously, so the saved parameters are in place before the refresh
            // below runs.
            editor.commit();
            if (data.stepParams != null) {
                MotionSensorManager.getInstance();
                MotionSensorManager.refreshSensorPrameter();
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
          //do nothing
    }
}
