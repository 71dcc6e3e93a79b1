package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.data.ImageObject;
import me.garsavio.model.network.OperationRunner;

/**
 * Bound service that uploads the pictures of a new question one at a time and keeps the uploaded
 * URL of each local path. Progress and duplicate notices go to the handler of the bound fragment:
 * message 0 carries an UploadProgressBean, message 1 reports a picture that is already added.
 */
public class UploadImageForStartAskService extends Service {
    /** Upload type of question pictures, the same as for pictures sent in a problem. */
    static final int UPLOAD_TYPE_PROBLEM_IMAGE = 49;

    /**
     * This is null before a fragment sets it and after onDestroy, so every send checks it first.
     */
    Handler mHandler;
    /** Uploaded URLs in the order the uploads finished. */
    final List<String> mUrlList = Collections.synchronizedList(new ArrayList<String>());
    /** Uploaded URL by local path. */
    final Map<String, String> mUploadFinishUrlMap = Collections.synchronizedMap(new HashMap<String, String>());
    /** Local paths queued or uploading, so the same picture is not sent twice. */
    final List<String> mUploadingPaths = Collections.synchronizedList(new ArrayList<String>());
    /** Queues upload starts so they run one after another. */
    ExecutorService mESForTask = Executors.newSingleThreadExecutor();
    /** Reports failed uploads to the server off the main thread. */
    ExecutorService mESForFail = Executors.newSingleThreadExecutor();
    private final IBinder mBinder = new UploadServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // shutdown accepts no new tasks but lets queued ones finish. Clearing the handler keeps
        // their results from reaching a destroyed fragment.
        mESForTask.shutdown();
        mESForFail.shutdown();
        mHandler = null;
        super.onDestroy();
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Queues one local picture. A path that is already uploaded or queued is not sent again; the
     * handler gets message 1 instead and false is returned.
     */
    public boolean upload(ImageObject item) {
        // A null item or an empty path is refused without any message.
        if (item == null || TextUtils.isEmpty(item.mLocalPath)) {
            return false;
        }
        // A path counts as a duplicate both once uploaded and while still queued or uploading.
        if (mUploadFinishUrlMap.containsKey(item.mLocalPath) || mUploadingPaths.contains(item.mLocalPath)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(1);
            }
            return false;
        }
        // The path is marked before the task is submitted, so a second call for it before the task
        // starts is refused.
        mUploadingPaths.add(item.mLocalPath);
        item.mState = ImageObject.ImageState.UPLOADING;
        // Calling submit on a shut-down executor would throw RejectedExecutionException.
        if (!mESForTask.isShutdown()) {
            mESForTask.submit(new AddUploadTaskRunnable(this, item));
        }
        return true;
    }

    /**
     * Starts the upload of one picture; runs on the task executor.
     */
    final void addUploadTask(ImageObject item) {
        ArrayList<Object> paths = new ArrayList<Object>();
        paths.add(item.mLocalPath);
        // The progress listener and the task listener both get the item, so results can be tied to
        // its path.
        UploadProgressListener progress = new UploadProgressListener(this, item);
        ImageUploader.upload(getApplicationContext(), paths, null,
                new UploadTaskListener(this, item, progress), null, true, UPLOAD_TYPE_PROBLEM_IMAGE);
    }

    /** Called once the upload of a picture ended, successfully or not. */
    final void onUploadEnded(ImageObject item, boolean success) {
        // Unmarking the path lets the same picture be queued again after a failure.
        mUploadingPaths.remove(item.mLocalPath);
        item.mState = success ? ImageObject.ImageState.OK : ImageObject.ImageState.ERROR;
        if (!success && mHandler != null) {
            Message message = new Message();
            message.what = 0;
            // A failure reaches the grid as message 0 with progress 0 for that local path.
            message.obj = new UploadImageGridViewFragment.UploadProgressBean(item.mLocalPath, 0.0D);
            mHandler.sendMessage(message);
        }
    }

    public ArrayList<String> getUrlList() {
        // Copying while holding the list's own lock, the one synchronizedList uses, keeps a
        // concurrent add or remove from breaking the copy.
        synchronized (mUrlList) {
            return new ArrayList<String>(mUrlList);
        }
    }

    /** The uploaded URL of a local path, or null while it is not uploaded. */
    public String getUploadedUrl(String localPath) {
        return mUploadFinishUrlMap.get(localPath);
    }

    /** Forgets a picture the user removed, so its URL is no longer sent. */
    public void removeUploaderUrl(String localPath) {
        // Removing the URL from mUrlList removes its first equal entry.
        String url = mUploadFinishUrlMap.remove(localPath);
        if (url != null) {
            mUrlList.remove(url);
        }
        mUploadingPaths.remove(localPath);
    }

    /** Tells the server the size of a picture whose upload failed. */
    final void recordUploadImageFail(int size) {
        new OperationRunner(getApplicationContext()).sendOperation(new QiniuFailLogRequest(size, new UploadNoOpCallback(this)));
    }

    /** The picture as it is uploaded, decoded from its local path. */
    final Bitmap getUploadBitmap(String localPath) {
        return ImageUtils.getCommonBitmap(getApplicationContext(), Uri.parse(localPath));
    }

    /**
     * Local binder handing the service to the fragment that bound it.
     */
    public static final class UploadServiceBinder extends Binder {
        private final UploadImageForStartAskService service;

        UploadServiceBinder(UploadImageForStartAskService service) {
            this.service = service;
        }

        public UploadImageForStartAskService getService() {
            return service;
        }
    }
}
