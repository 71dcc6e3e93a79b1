/*
 * Bound service that uploads post images one by one through ImageUploader and keeps the resulting
 * urls in the order uploads finish. A static sService points to the live instance from onCreate to
 * onDestroy, so code outside the binding can reach it. uploadImage marks the ImageObject UPLOADING
 * and reports 0 percent; on completion it updates the state and reports 100 through the handler
 * set by setHandler. mUrlList and mLocalPathUrls are changed together, and only under the lock on
 * mUrlList.
 */
package me.garsavio.media.community.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.media.community.fragment.CommunityImageUploadFragment;
import me.garsavio.model.data.ImageObject;

/**
 * Uploads the images chosen for a community post while the post is being written, and keeps the
 * urls of those uploaded. Bound by CommunityImageUploadFragment with the action
 * "upload_community_image_service"; progress goes to the handler it sets, as message 0 holding an
 * UploadItem (local path, percent; 100 when done).
 */
public class CommunityUploadImageService extends Service {

    private static final int MSG_UPLOAD_PROGRESS = 0;

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance, so an
     * older service never clears a newer one.
     */
    private static CommunityUploadImageService sService;

    private final UploadServiceBinder mBinder = new UploadServiceBinder();
    private final ArrayList<String> mUrlList = new ArrayList<String>();
    /** Uploaded url of each local path, so a removed image takes its url away. */
    private final Map<String, String> mLocalPathUrls = new HashMap<String, String>();
    private Handler mHandler;

    /**
     * The running service, or null before the first bind and after it stops.
     */
    public static CommunityUploadImageService getUploadImageService() {
        return sService;
    }

    public final class UploadServiceBinder extends Binder {
        public CommunityUploadImageService getService() {
            return CommunityUploadImageService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
    }

    @Override
    public void onDestroy() {
        if (sService == this) {
            sService = null;
        }
        // Dropping the handler stops late upload callbacks from posting progress once the service
        // is gone.
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Starts uploading one local image. On success its url is kept and the image turns OK; on
     * failure it turns ERROR and no url is kept.
     */
    public void uploadImage(final ImageObject imageObject) {
        if (imageObject == null || imageObject.mLocalPath == null) {
            return;
        }
        final String localPath = imageObject.mLocalPath;
        // The state is set before the upload starts, so a caller can tell the image is in flight
        // before any progress message.
        imageObject.mState = ImageObject.ImageState.UPLOADING;
        sendProgress(localPath, 0);
        ImageUploader.uploadOneSimple(getApplicationContext(), localPath, new ImageUploader.UploadListener() {
            @Override
            public void onUploadOneFail(UploadResult uploadResult) {
                imageObject.mState = ImageObject.ImageState.ERROR;
                // Failure also reports 100, so the receiver learns the upload is over; the ERROR
                // state tells it apart from success.
                sendProgress(localPath, 100);
            }

            @Override
            public void onUploadOneSuccess(UploadResult uploadResult) {
                synchronized (mUrlList) {
                    // Uploading the same path again replaces its url: a retry returning url B
                    // removes the old url A from mUrlList before adding B, so each path has at
                    // most one url there.
                    String old = mLocalPathUrls.put(localPath, uploadResult.result);
                    if (old != null) {
                        mUrlList.remove(old);
                    }
                    mUrlList.add(uploadResult.result);
                }
                imageObject.mUrl = uploadResult.result;
                imageObject.mState = ImageObject.ImageState.OK;
                sendProgress(localPath, 100);
            }
        });
    }

    /**
     * Urls of the images uploaded so far, in the order they finished.
     */
    public ArrayList<String> getUrlList() {
        synchronized (mUrlList) {
            // A copy is returned so callers can iterate while uploads keep changing the list.
            return new ArrayList<String>(mUrlList);
        }
    }

    /**
     * Forgets the uploaded url of a local image that was removed from the post.
     */
    public void removeUploaderUrl(String localPath) {
        synchronized (mUrlList) {
            String url = mLocalPathUrls.remove(localPath);
            if (url != null) {
                // A path that was never uploaded, or whose upload failed, has no entry, so nothing
                // is removed.
                mUrlList.remove(url);
            }
        }
    }

    private void sendProgress(String localPath, double percent) {
        // The handler is read once into a local, so a setHandler or onDestroy between the check
        // and the send cannot null it.
        Handler handler = mHandler;
        if (handler != null) {
            Message message = handler.obtainMessage(MSG_UPLOAD_PROGRESS,
                    new CommunityImageUploadFragment.UploadItem(localPath, percent));
            handler.sendMessage(message);
        }
    }
}
