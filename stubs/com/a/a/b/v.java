/*
 * Obfuscated name of the Qiniu upload SDK's UploadOptions, kept for the app's callers; holds the
 * served SDK's com.qiniu.android.storage.UploadOptions.
 */
package com.a.a.b;

import com.qiniu.android.storage.UploadOptions;

import java.util.Map;

public final class v {
    final UploadOptions options;

    /** Extra "x:" params sent with the file, and its mime type (null: guessed by the server). */
    public v(Map<String, String> params, String mimeType) {
        this.options = new UploadOptions(params, mimeType, false, null, null);
    }
}
