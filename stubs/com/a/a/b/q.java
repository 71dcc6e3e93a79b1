/*
 * Obfuscated name of the Qiniu upload SDK's UploadManager, kept for the app's callers; hands on
 * to com.qiniu.android.storage.UploadManager of the served SDK.
 */
package com.a.a.b;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public final class q {
    private final UploadManager manager;

    public q(a_2 config) {
        this.manager = new UploadManager(config.configuration);
    }

    /** put(filePath, key, token, handler, options) */
    public void a(String filePath, String key, String token, n handler, v options) {
        manager.put(filePath, key, token, wrap(handler), options == null ? null : options.options);
    }

    /** put(data, key, token, handler, options) */
    public void a(byte[] data, String key, String token, n handler, v options) {
        manager.put(data, key, token, wrap(handler), options == null ? null : options.options);
    }

    private static UpCompletionHandler wrap(final n handler) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The app's handler reads the body; a failed upload has none, so it gets an empty one.
                handler.b(new com.a.a.a.o(info), response == null ? new JSONObject() : response);
            }
        };
    }
}
