/*
 * Decides when the next sleep-upload alarm fires, based on the upload result. Codes 4, 2 and 1
 * count as finished: the alarm goes back to its normal computed time and the retry flag is
 * cleared. Any other code is a failure. The first failure sets the flag and retries in 20 minutes
 * (1,200,000 ms). A second failure in a row clears the flag and waits 24 hours. Later failures
 * alternate between these two delays.
 */
package me.garsavio.pedometer.service;

import android.content.SharedPreferences;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.file.SleepDataManager;

final class SleepUploadResultHandler implements SleepDataManager.UploadResultListener {
    final UploadDataService service;
    final SharedPreferences preferences;

    SleepUploadResultHandler(UploadDataService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    @Override
    public final void onUploadResult(int result) {
        if (result == 4 || result == 2
                || result == 1){
            service.resetAlarm(GarsavioApp.getAppContext(), UploadDataService.UPLOAD_SLEEP_CODE);
            preferences.edit().putBoolean("KEY_RETRY_UPLOAD_SLEEP", false).apply();
        } else {
            if(!preferences.getBoolean("KEY_RETRY_UPLOAD_SLEEP", false)) {
                preferences.edit().putBoolean("KEY_RETRY_UPLOAD_SLEEP", true).apply();
                // resetAlarm cancels the existing alarm first. Without that, setAlarm would find
                // the alarm still pending and keep the old time.
                service.resetAlarm(GarsavioApp.getAppContext(), UploadDataService.UPLOAD_SLEEP_CODE, System.currentTimeMillis() + 20 * 60 * 1000);
            } else {
                preferences.edit().putBoolean("KEY_RETRY_UPLOAD_SLEEP", false).apply();
                service.resetAlarm(GarsavioApp.getAppContext(), UploadDataService.UPLOAD_SLEEP_CODE, System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            }
        }
    }
}
