/*
 * Upload outcome listener; overriding onUploadCancelled is optional, since its default does
 * nothing.
 */
package me.garsavio.common.util;

import android.net.Uri;

public abstract class UploadCallback {
    public abstract void onUploadReturn(int index, int success, Uri filePathUri, String key, Exception e);

    public void onUploadCancelled() {

    }
}
