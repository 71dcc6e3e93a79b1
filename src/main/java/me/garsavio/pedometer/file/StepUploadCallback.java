/*
 * Finishes one step-file upload and chains the rest. On success the file is removed, or renamed
 * with a timestamp prefix when DEBUG is set. Then either the next upload starts, or the finish
 * time is saved and the retry counters are reset. Any failure calls retry and reports 3.
 * isLockStepFile is cleared on every path except the one that hands it to the next upload.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.data.StepUploadResult;

final class StepUploadCallback implements NetworkOperation.OperationListener {

    final StepUploadTask task;
    final String fileName;

    StepUploadCallback(StepUploadTask task, String fileName) {
        this.task = task;
        this.fileName = fileName;
    }

    @Override
    public final void operationExecutedSuccess(
            NetworkOperation operation,
            NetworkOperation.OperationResult result) {

        // Tells the finally block whether the lock now belongs to the next upload.
        boolean nextUploadStarted = false;
        try {
            final StepUploadResult data = (StepUploadResult) result.getData();
            if (data.success) {
                if (StepCounterManager.DEBUG) {
                    // Renames, for example, "steps" to "12345_steps", keeping the file instead of
                    // deleting it.
                    StorageUtils.renameFile(PedometerFileManager.getPedometerFileManager().getStepFileByName(fileName),
                            PedometerFileManager.getPedometerFileManager().getStepFileByName(System.currentTimeMillis() + "_" + fileName));
                } else {
                    StorageUtils.removeFile(PedometerFileManager.getPedometerFileManager().getStepFileByName(fileName));
                }

                // More files remain, so the lock is cleared here, before uploadStepData starts the
                // next upload, which then holds it.
                if (task.fileCount > 1) {
                    task.manager.isLockStepFile = false;
                    task.manager.uploadStepData(task.listener);
                    nextUploadStarted = true;
                } else {
                    // Reached only for the last file; the time is written with commit, and the
                    // listener then gets 2.
                    task.manager.mLastUploadTime = System.currentTimeMillis();
                    SharedPreferences sp = task.manager.mAppContext.getSharedPreferences(
                            "PEDO_METER_PREF_NAME",
                            Context.MODE_PRIVATE);
                    sp.edit().putLong("KEY_UPLOAD_STEP_TIME", task.manager.mLastUploadTime).commit();
                    task.manager.mLastRetryTime = 0;
                    task.manager.mRetryNum = 0;
                    if (task.listener != null) {
                        task.listener.onUploadResult(2);
                    }
                }
            } else {
                task.manager.retry();
                if (task.listener != null) {
                    task.listener.onUploadResult(3);
                }
            }
        } finally {
            if (!nextUploadStarted) {
                task.manager.isLockStepFile = false;
            }
        }

    }

    @Override
    public final void operationExecutedFailed(
            NetworkOperation operation, Exception exception) {
        task.manager.retry();
        if (task.listener != null) {
            task.listener.onUploadResult(3);
        }
        // Cleared only after retry() is called, so retry runs with the lock still set.
        task.manager.isLockStepFile = false;
    }
}
