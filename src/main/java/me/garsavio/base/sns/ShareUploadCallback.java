/*
 * Resumes a type 5 or 6 share once ImageUploader finishes uploading the entry's local image. On
 * success, the upload's result string replaces both the image and the page URL on the same
 * ShareEntry the caller passed in. On failure, the share goes ahead unchanged, with the local path
 * as the image and the page URL still empty. Both paths end in helper._shareToQQ with the original
 * type and callback.
 */
package me.garsavio.base.sns;

import android.support.v4.app.FragmentActivity;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.share2.ShareCallback;

final class ShareUploadCallback implements ImageUploader.UploadListener {

    /*package*/ ShareUploadCallback(ShareHelper helper, ShareEntry sharePlatform, FragmentActivity activity, int shareType, ShareCallback shareCallback) {
        this.helper = helper;
        this.shareEntry = sharePlatform;
        this.activity = activity;
        this.shareType = shareType;
        this.callback = shareCallback;
    }

    @Override
    public final void onUploadOneSuccess(final UploadResult result) {
        String uploadResult = result.result;
        // The same uploaded address serves as both image and link, because the entry arrived here
        // without a page URL.
        this.shareEntry.setImgUrl(uploadResult);
        this.shareEntry.setPageUrl(uploadResult);
        helper._shareToQQ(this.activity, this.shareType, this.shareEntry, this.callback);
    }

    @Override
    public final void onUploadOneFail(final UploadResult uploadResult) {
        helper._shareToQQ(this.activity, this.shareType, this.shareEntry, this.callback);
    }

    final FragmentActivity activity;
    final ShareCallback callback;
    final ShareHelper helper;
    final ShareEntry shareEntry;
    final int shareType;
}
