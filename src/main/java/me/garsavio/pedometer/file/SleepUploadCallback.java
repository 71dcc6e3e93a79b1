/*
 * Finishes one step of the upload chain started by SleepUploadTask. On success it removes the sent
 * file, or renames it with a time prefix when DEBUG1 is set. If more files were listed, it calls
 * uploadSleepData again, which lists the remaining files and sends the next. The last success
 * reports STATUS_UPLOAD_SUC, stores the upload time and clears the retry counters. A failure
 * reports STATUS_UPLOAD_FAIL, counts a retry and releases isLockSleepFile.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.data.SleepUploadResult;

final class SleepUploadCallback implements NetworkOperation.OperationListener {
    final SleepUploadTask uploadTask;
    final String fileName;

    SleepUploadCallback(SleepUploadTask uploadTask, String fileName) {
        this.uploadTask = uploadTask;
        this.fileName = fileName;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        boolean nextUploadStarted = false;
        try {
            final SleepUploadResult finalResult = (SleepUploadResult) result
                    .getData();
            if (finalResult.success) {
                if (SleepDataManager.DEBUG1) {
                    StorageUtils.renameFile(
                            PedometerFileManager.getPedometerFileManager()
                                    .getSleepFileByName(fileName),
                            PedometerFileManager.getPedometerFileManager()
                                    .getSleepFileByName(
                                            System.currentTimeMillis()
                                                    + "_" + fileName));
                } else {
                    StorageUtils.removeFile(
                            PedometerFileManager.getPedometerFileManager()
                                    .getSleepFileByName(fileName));
                }

                // fileCount is the number of files listed when this step started; for example,
                // three files go A, B, C with counts 3, 2 and 1, and only the last step reports
                // success.
                if (uploadTask.fileCount > 1) {
                    // Must be cleared first, or uploadSleepData would report STATUS_UPLOADING and
                    // the chain would stop.
                    uploadTask.sleepManager.isLockSleepFile = false;
                    uploadTask.sleepManager.uploadSleepData(uploadTask.callback);
                    nextUploadStarted = true;
                } else {
                    if (null != uploadTask.callback) {
                        uploadTask.callback
                                .onUploadResult(SleepDataManager.UploadResultListener.STATUS_UPLOAD_SUC);
                    }
                    uploadTask.sleepManager.mLastUploadTime = System.currentTimeMillis();
                    SharedPreferences sp = uploadTask.sleepManager.mAppContext.getSharedPreferences(
                            "PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                    sp.edit()
                            .putLong("KEY_UPLOAD_SLEEP_TIME", uploadTask.sleepManager.mLastUploadTime)
                            .commit();

                    // Clearing the retry delay makes the three-day check count plain time since
                    // this upload.
                    uploadTask.sleepManager.mLastRetryTime = 0;

                    uploadTask.sleepManager.mRetryNum = 0;

                }
            } else {
                if (null != uploadTask.callback) {
                    uploadTask.callback
                            .onUploadResult(SleepDataManager.UploadResultListener.STATUS_UPLOAD_FAIL);
                }
                uploadTask.sleepManager.retry();
            }
        } catch (Exception e) {
            // Also covers a missing or wrongly typed result, which is handled like a failed
            // upload.
            e.printStackTrace();
            uploadTask.sleepManager.retry();
            if (null != uploadTask.callback) {
                uploadTask.callback
                        .onUploadResult(SleepDataManager.UploadResultListener.STATUS_UPLOAD_FAIL);
            }
        } finally {
            // Releases the lock unless the next upload was started and now holds it.
            if (!nextUploadStarted) {
                uploadTask.sleepManager.isLockSleepFile = false;
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op,
                                              Exception exception) {
        // The file is kept, so the next automatic or manual upload sends it again.
        uploadTask.sleepManager.retry();
        uploadTask.sleepManager.isLockSleepFile = false;
        if (null != uploadTask.callback) {
            uploadTask.callback
                    .onUploadResult(SleepDataManager.UploadResultListener.STATUS_UPLOAD_FAIL);
        }
    }
}
