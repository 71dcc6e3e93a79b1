package me.garsavio.common.util;

import android.net.Uri;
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
        // A non-empty filePath takes precedence; otherwise the task's fileUri is uploaded. The
        // path may come as a picture URI (file://, content://), as the pickers give it.
        if (!TextUtils.isEmpty(task.filePath))
            ImageUploader.originalUpload(task.context, LayoutAdjuster.imageUri2Path(task.context, Uri.parse(task.filePath)), task.key, token, ImageUploader.getCompletionHandler(task.oneFailCallback, task.syncFinishCallback), task.options);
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
