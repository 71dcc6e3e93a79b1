/*
 * Runnable run through AppReadyUtils.execute that uploads step data when the stored last-upload
 * time is more than an hour away from now.
 */
package me.garsavio.GarsavioDoctor;

import android.content.SharedPreferences;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.file.StepCounterManager;

final class UploadStepDataTask implements Runnable {
    final DelayedInitializer initializer;

    UploadStepDataTask(DelayedInitializer initializer) {
        super();
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        SharedPreferences preferences = GarsavioApp.getAppContext().getSharedPreferences(
                "PEDO_METER_PREF_NAME", 0);
        // A missing key reads as 0, so a device that never uploaded qualifies.
        long uploadStepTime = preferences.getLong("KEY_UPLOAD_STEP_TIME", 0L);
        // Math.abs also triggers an upload when the stored time lies more than an hour in the
        // future.
        if (Math.abs(System.currentTimeMillis() - uploadStepTime) > 60L * 60 * 1000) {
            StepCounterManager.sharedInstance().uploadStepData();
        }
    }
}
