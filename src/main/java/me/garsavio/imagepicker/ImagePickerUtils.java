/*
 * Helpers for camera capture. They build a hidden per-app folder on external storage, create a
 * uniquely named temporary JPEG file in it, and launch the system camera with an optional output
 * URI. The result comes back to the host activity under the given request code.
 */
package me.garsavio.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 工具类
 *
 */
public final class ImagePickerUtils {

    /**
     * 在拍照图片目录中创建保存照片的临时文件
     *
     * @param mContext context
     * @return 存储照片的临时文件
     */
    public static File getCameraImageFile(Context mContext) throws IOException {
        File path = getTempImagePath(mContext);
        // Creates any missing parent folders; if that fails, createTempFile throws IOException.
        path.mkdirs();
        // Names have the form image_ plus generated digits plus .jpg, and each is unique within
        // the folder.
        final File imageFile = File.createTempFile("image_", ".jpg", path);
        return imageFile;
    }

    public static File getTempImagePath(Context mContext) {
        String packageName = mContext.getPackageName();
        // Keeps the last segment of the package name. For example, "me.garsavio.app" gives the
        // folder <external storage>/.app/.image/.
        int pos = packageName.lastIndexOf('.');
        if (pos >= 0) {
            packageName = packageName.substring(pos + 1);
        }
        String path = String.format("/.%s/", packageName);
        final File imageFile = new File(new File(
                Environment.getExternalStorageDirectory().getAbsolutePath(), path),
                ".image/");
        return imageFile;
    }

    /**
     * 拍照
     */
    public static void takePhoto(final Activity hostActivity,
                                 final int requestCode, final Uri outputUri) {
        final Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (null != outputUri) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }
        hostActivity.startActivityForResult(cameraIntent, requestCode);
    }

}
