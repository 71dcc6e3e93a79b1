package me.garsavio.imagepicker;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册文件夹
 *
 */
public final class ImageFolder implements Serializable {
    // 文件夹路径
    private String mFloderPath;

    // 文件夹名
    private String mFolderName;

    // 第一张图片的URI
    private String mFirstImageUri;

    // 相册文件夹的每张照片的URI
    private ArrayList<String> mImageUriList;

    public final String getFloderPath() {
        return mFloderPath;
    }

    public final void setFloderPath(final String floderPath) {
        if (!TextUtils.isEmpty(floderPath)) {
            mFloderPath = floderPath;
            // Example: "/sdcard/DCIM/Camera" gives "Camera". A path ending in a slash is not moved
            // past it, so "/sdcard/DCIM/" gives "/". A path with no slash moves from -1 to 0 and
            // is kept whole.
            int lastSplashIndex = mFloderPath.lastIndexOf("/");
            if (lastSplashIndex < mFloderPath.length() - 1) {
                lastSplashIndex += 1;
            }
            mFolderName = mFloderPath.substring(lastSplashIndex);
            // Setting a path rescans the folder and replaces the whole image list.
            setImageUriList();
        }
    }

    /**
     * 获取第一张图片的URI
     */
    public final String getFirstImageUri() {
        return mFirstImageUri;
    }

    public final void setFirstImageUri(String bmpFirst) {
        if (TextUtils.isEmpty(Uri.parse(bmpFirst).getScheme())) {
            File bmpFile = new File(bmpFirst);
            if (bmpFile.exists()) {
                mFirstImageUri = Uri.fromFile(bmpFile).toString();
                return;
            }
        }
        mFirstImageUri = bmpFirst;
    }


    /**
     * 获取相册名称
     */
    public final String getFolderName() {
        return mFolderName;
    }

    public final int getImageCount() {
        return mImageUriList == null ? 0 : mImageUriList.size();
    }

    public final ArrayList<String> getImageUriList() {
        return mImageUriList;
    }

    private void setImageUriList() {
        mImageUriList = new ArrayList<String>();
        if (!TextUtils.isEmpty(mFloderPath)) {
            File file = new File(mFloderPath);
            // A missing folder leaves the list empty rather than null.
            if (!file.exists()) {
                return;
            }
            // listFiles returns null when the path is not a readable directory, hence the check
            // below.
            File[] files = file.listFiles(new FolderFileFilter(this));
            if (files != null) {
                for (File listImage : files) {
                    if (listImage != null && listImage.exists()) {
                        mImageUriList.add(Uri.fromFile(listImage).toString());
                    }
                }
            }
        }
    }

    public ImageFolder(String floderPath, String firstImagePath) {
        this.setFloderPath(floderPath);
        this.setFirstImageUri(firstImagePath);
    }

    public ImageFolder(String floderPath, String folderName,
                       String firstImagePath, ArrayList<String> imageList) {
        this.mFloderPath = floderPath;
        this.mFolderName = folderName;
        this.mFirstImageUri = firstImagePath;
        if (null != imageList) {
            this.mImageUriList = imageList;
        } else {
            mImageUriList = new ArrayList<String>();
        }
    }
}
