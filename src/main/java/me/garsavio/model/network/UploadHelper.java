package me.garsavio.model.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.network.weboperations.MediaUploaderOperation;

/**
 * Uploads a local media file (audio, image…) to the server's /files/upload/ and hands back the
 * server path of the stored file in UploadParams.uploadedUrl.
 */
public final class UploadHelper {

    /**
     * One file to upload: its local path or file:// URI and its media type ("audio", "image"…).
     * uploadedUrl is filled in once the server has stored it.
     */
    public static class UploadParams {
        public String localUri;
        public String contentType;
        public String uploadedUrl;

        public UploadParams(String localUri, String contentType) {
            this.localUri = localUri;
            this.contentType = contentType;
        }

        /**
         * The file to read: a file:// URI is turned into its path.
         */
        public String getLocalPath() {
            if (localUri != null && localUri.startsWith("file://")) {
                return Uri.parse(localUri).getPath();
            }
            return localUri;
        }
    }

    /**
     * Called on the main thread with the uploaded items (empty on failure) and the failure, if
     * any; an IOException means the local file could not be read.
     */
    public interface UploadCallback {
        void onUploadReturn(Collection<UploadParams> uploaded, Exception exception);
    }

    public interface UploadReturnListener extends UploadCallback {
    }

    private UploadHelper() {
    }

    /**
     * Returns the queue's task id, or -1 when the file is missing (the callback is told at once).
     */
    public static int uploadOneMedia(Context context, final UploadParams params, final UploadCallback callback) {
        String path = params.getLocalPath();
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        // Checked before queueing, so a missing, non-regular or unreadable file fails here and the
        // callback runs on the calling thread, before this method returns.
        if (file == null || !file.isFile() || !file.canRead()) {
            if (callback != null) {
                callback.onUploadReturn(new ArrayList<UploadParams>(),
                        new FileNotFoundException("cannot read " + params.localUri));
            }
            return -1;
        }
        // A null or empty content type is sent as "image".
        String type = TextUtils.isEmpty(params.contentType) ? "image" : params.contentType;
        MediaUploaderOperation operation = new MediaUploaderOperation(type, path,
                new NetworkOperation.OperationListener() {
                    @Override
                    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
                        // A null result, or data of another type, is treated like a missing path.
                        Object data = result == null ? null : result.getData();
                        String remote = data instanceof MediaUploaderOperation.MediaUploadResult
                                ? ((MediaUploaderOperation.MediaUploadResult) data).mFilePath : null;
                        ArrayList<UploadParams> uploaded = new ArrayList<UploadParams>();
                        // A success answer without a file path is still reported as a failure: an
                        // HttpResponseException with status 200 and an empty list.
                        if (TextUtils.isEmpty(remote)) {
                            if (callback != null) {
                                callback.onUploadReturn(uploaded,
                                        new NetworkOperation.HttpResponseException(200, "上传失败"));
                            }
                            return;
                        }
                        // Writes into the caller's own params object, which is also the single
                        // item of the list.
                        params.uploadedUrl = remote;
                        uploaded.add(params);
                        if (callback != null) {
                            callback.onUploadReturn(uploaded, null);
                        }
                    }

                    @Override
                    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
                        // Failures always hand over a fresh empty list, never null.
                        if (callback != null) {
                            callback.onUploadReturn(new ArrayList<UploadParams>(), exception);
                        }
                    }
                });
        operation.setContext(context);
        return NetworkRequestQueue.getInstance(context).sendRequest(operation, operation);
    }
}
