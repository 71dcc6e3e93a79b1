package me.garsavio.model.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import me.garsavio.model.network.weboperations.FileDownloadOperation;

/**
 * App-wide downloads that outlive a screen (e.g. audio clips of a chat), run through one shared
 * OperationRunner on the application context.
 */
public final class NetworkService {

    private static NetworkService sInstance;

    private final OperationRunner mRunner;

    private NetworkService(Context context) {
        // Built on the application context so the shared runner outlives any screen.
        mRunner = new OperationRunner(context.getApplicationContext());
    }

    public static synchronized NetworkService sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkService(context);
        }
        return sInstance;
    }

    /**
     * Downloads url into the file at localPath. A file already there (not empty) is reported as
     * loaded at once, with a null operation and result; an empty localPath fails at once.
     */
    public void loadAudio(String url, String localPath, NetworkOperation.OperationListener listener) {
        // Fails at once on the caller's thread, with a null operation.
        if (TextUtils.isEmpty(localPath)) {
            if (listener != null) {
                listener.operationExecutedFailed(null, new FileNotFoundException("no local path"));
            }
            return;
        }
        File file = new File(localPath);
        // An empty file counts as missing and is downloaded again. An existing file is reported at
        // once on the caller's thread, with a null operation and result.
        if (file.exists() && file.length() > 0) {
            if (listener != null) {
                listener.operationExecutedSuccess(null, null);
            }
            return;
        }
        mRunner.sendOperation(new FileDownloadOperation(url, localPath, 0, listener));
    }
}
