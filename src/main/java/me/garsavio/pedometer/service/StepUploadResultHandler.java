/*
 * Same retry rule as for sleep, applied to step uploads. It keeps uploadCode so that the step
 * alarm which triggered the upload is the one rearmed. On codes 4, 2 or 1 the alarm returns to its
 * normal time. A first failure retries after 20 minutes and a second after 24 hours.
 */
package me.garsavio.pedometer.service;

import android.content.SharedPreferences;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.file.StepCounterManager;

final class StepUploadResultHandler implements StepCounterManager.UploadResultListener {
    final UploadDataService service;
    final int uploadCode;
    /**
     * KEY_RETRY_UPLOAD_STEP is a single flag shared by both step upload codes.
     */
    final SharedPreferences preferences;

    StepUploadResultHandler(UploadDataService service, int uploadCode, SharedPreferences preferences) {
        this.service = service;
        this.uploadCode = uploadCode;
        this.preferences = preferences;
    }

    @Override
    public final void onUploadResult(int result) {
        if (result == 4 || result == 2
                || result == 1){
            service.resetAlarm(GarsavioApp.getAppContext(), uploadCode);
            preferences.edit().putBoolean("KEY_RETRY_UPLOAD_STEP", false).apply();
        } else {
            if(!preferences.getBoolean("KEY_RETRY_UPLOAD_STEP", false)) {
                preferences.edit().putBoolean("KEY_RETRY_UPLOAD_STEP", true).apply();
                service.resetAlarm(GarsavioApp.getAppContext(), uploadCode, System.currentTimeMillis() + 20 * 60 * 1000);
            } else {
                preferences.edit().putBoolean("KEY_RETRY_UPLOAD_STEP", false).apply();
                service.resetAlarm(GarsavioApp.getAppContext(), uploadCode, System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            }
        }
    }
}
