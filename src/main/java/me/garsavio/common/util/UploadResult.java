/*
 * Mutable holder for one upload's outcome, filled field by field, e.g. by Qiniu.getFailResult.
 */
package me.garsavio.common.util;

import android.net.Uri;

public final class UploadResult {
    public Exception exception;
    public Uri filePathUri;
    public String result;
    public String errorMsg;
    public int index;

    public UploadResult() {
    }
}
