/*
 * A runnable that uploadStepData starts on its own thread. It turns the first of the given step
 * files into JSON through the manager's transformData and posts it as steps_data to the upload
 * endpoint. The response goes to StepUploadCallback together with that file's name.
 */
package me.garsavio.pedometer.file;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.pedometer.data.StepUploadResult;

final class StepUploadTask implements Runnable {
    final String[] fileNames;
    final int fileCount;
    final StepCounterManager.UploadResultListener listener;

    final StepCounterManager manager;

    StepUploadTask(StepCounterManager manager, String[] fileNames, int fileCount, StepCounterManager.UploadResultListener listener) {
        this.manager =manager;
        this.fileNames = fileNames;
        this.fileCount = fileCount;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Class<StepUploadResult> clazz = StepUploadResult.class;
    	// uploadStepData starts the task only when at least one name exists, so index 0 is
    	// present; only this one file is sent per run.
    	String name = fileNames[0];
        String[] params = new String[] {"steps_data", manager.transformData(name)};
        GenericJsonOperation operation = new GenericJsonOperation("/robot/upload_steps_data/", clazz, params, HttpMethod.POST,
                new StepUploadCallback(this, name));
        
        OperationRunner runner = new OperationRunner(manager.mAppContext);
        runner.sendOperation(operation);
    }
}
