package me.garsavio.common.util;

import android.text.TextUtils;

/**
 * Bridges a token fetch to the upload, using the state held by the given UploadTask.
 */
final class TokenCallbackHandler implements Qiniu.TokenCallback {
    final UploadTask task;

    TokenCallbackHandler(final UploadTask task) {
        this.task = task;
    }

    @Override
    public final void onCheckTokenSuccess(final String token) {
        // A non-empty filePath takes precedence; otherwise the task's fileUri is uploaded.
        if (!TextUtils.isEmpty(task.filePath))
            ImageUploader.originalUpload(task.context, task.filePath, task.key, token, ImageUploader.getCompletionHandler(task.oneFailCallback, task.syncFinishCallback), task.options);
        else
            ImageUploader.originalUpload(task.context, task.fileUri, task.key, token, ImageUploader.getCompletionHandler(task.oneFailCallback, task.syncFinishCallback), task.options);
    }

    @Override
    public final void onCheckTokenFail() {
        // Reports a token failure, then still signals that the sync pass finished so callers stop
        // waiting.
        task.oneFailCallback.onUploadOneFail(Qiniu.getFailResult(new Exception(), Qiniu.LOAD_TOKEN_FAIL));

        if (task.syncFinishCallback != null) {
            task.syncFinishCallback.onUploadSyncFinished();
        }
    }
}
