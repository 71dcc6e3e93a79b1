/*
 * Saves one image through the activity's downloadImage. It then shows a toast with the saved file
 * path, or a failure message when the returned path is null or empty.
 */
package me.garsavio.imageviewer;

import android.text.TextUtils;

final class SaveImageTask implements Runnable {

    private final ImageViewPagerActivity activity;
    private final String imageUrl;

    SaveImageTask(ImageViewPagerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        String filePath = activity.downloadImage(imageUrl);
        if (!TextUtils.isEmpty(filePath)) {
            activity.showToast("图片成功保存到" + filePath);
        } else {
            activity.showToast("图片保存失败");
        }
    }
}
