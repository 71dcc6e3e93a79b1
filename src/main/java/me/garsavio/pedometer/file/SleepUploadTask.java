/*
 * Sends the first listed sleep file to the upload endpoint as a JSON array built by transformData,
 * on whatever thread runs it; SleepUploadCallback handles the reply and starts any further files.
 */
package me.garsavio.pedometer.file;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.pedometer.data.SleepUploadResult;

final class SleepUploadTask implements Runnable {
    final SleepDataManager sleepManager;
    final int fileCount;
    final SleepDataManager.UploadResultListener callback;
    final String[] fileNames;

    SleepUploadTask(SleepDataManager sleepManager, String[] fileNames, int fileCount, SleepDataManager.UploadResultListener callback) {
        this.sleepManager = sleepManager;
        this.fileNames = fileNames;
        this.fileCount = fileCount;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only the first name is used; the other files are reached by listing again after this one
        // has been removed.
        String fileName = fileNames[0];
        GenericJsonOperation op = new GenericJsonOperation("/robot/upload_sleep_raw_data/",
                SleepUploadResult.class,
                new String[]{"sleep_raw_data", sleepManager.transformData(fileName)},
                HttpMethod.POST, new SleepUploadCallback(this, fileName));

        OperationRunner run = new OperationRunner(sleepManager.mAppContext);
        run.sendOperation(op);
    }

}
