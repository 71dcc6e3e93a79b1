/*
 * Downloads a URL to a local file path, reports progress, and skips the network when the target
 * file already holds data. execute() returns a made-up HTTP 200 success when the final file exists
 * and is non-empty. Otherwise the base class runs the request and passes the body stream to
 * readInputStream. That method streams the body into "<path>.temp" and renames it to the path only
 * after a full, uncancelled read. getUrl resolves relative paths against the server's media
 * directory, and onRequestReturn makes sure listeners always get a non-null result payload.
 */
package me.garsavio.model.network.weboperations;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import me.garsavio.g7network.RequestResult;
import me.garsavio.model.network.NetworkOperation;

public final class FileDownloadOperation extends GenericJsonOperation {
    /**
     * Bytes read from the stream on each loop pass (4096).
     */
    protected static int BUFFER_SIZE = 4 * 1024;

    protected String mPath = null;
    protected int mPriority = -1;

    protected static final String MEDIA_PREFIX = "/media/";

    public FileDownloadOperation(String url, String path, int priority, OperationListener listener) {
        super(url, null, listener);
        mPath = path;
        mPriority = priority;
    }

    protected final int getPriority() {
        return mPriority;
    }

    protected int getReadTimeout() {
        return 30 * 1000;
    }

    protected boolean followRedirects() {
        return true;
    }

    protected boolean needStatInfo() {
        return false;
    }

    protected String readInputStream(int contentLength, String charset, InputStream stream) throws
            IOException {
        // With no target path the stream is never read and the method just returns the empty body.
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath + ".temp");
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }

            BufferedInputStream input = new BufferedInputStream(stream);
            byte[] buf = new byte[BUFFER_SIZE];
            boolean completed = false;
            FileOutputStream out = null;
            int downloaded = 0;
            try {
                // Opening the stream truncates any leftover temp file, so an earlier interrupted
                // download restarts from zero instead of resuming.
                out = new FileOutputStream(mPath + ".temp");
                // Starts as true, so a response without a positive content length counts as
                // complete. It is recomputed only when a length is known and mTask is set.
                completed = true;
                for (int size; (size = input.read(buf)) != -1; ) {
                    if (isCanceled()) {
                        if (file.exists()) {
                            file.delete();
                        }
                        break;
                    }
                    out.write(buf, 0, size);
                    downloaded += size;
                    if (mTask != null) {
                        if (contentLength > 0) {
                            mTask.setProgress(downloaded, contentLength);
                            // Example: a contentLength of 10000 read in chunks of 4096, 4096 and
                            // 1808 ends with downloaded at 10000, so completed is true. A stream
                            // that stops after 8192 leaves it false, and an IOException is thrown
                            // instead of the rename.
                            completed = downloaded == contentLength;
                        } else {
                            mTask.setProgress(downloaded);
                        }
                    }

                    try {
                        // Pauses 10 ms after each chunk, which paces the loop between reads and
                        // the cancellation checks.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
                if (isCanceled()) {
                    file.delete();
                } else {
                    if (!completed) {
                        throw new IOException("Downloaded size does not match content length!");
                    }
                    // The final path appears only once every byte is written, so execute()'s
                    // existence check never sees a partial file.
                    file.renameTo(new File(mPath));
                }
            } catch (IOException e) {
                // Any read or write failure, including the size mismatch above, deletes the temp
                // file before rethrowing.
                file.delete();
                throw e;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                }
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    @Override
    public RequestResult execute() {
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            // A zero-length file is ignored and downloaded again.
            if (file.exists() && file.length() > 0) {
                RequestResult requestResult = new RequestResult();
                requestResult.setIsSuccess(true);
                requestResult.setContent("");
                requestResult.setHttpCode(HttpURLConnection.HTTP_OK);
                return requestResult;
            }
        }

        return super.execute();
    }

    @Override
    public void onRequestReturn(RequestResult requestResult) {
        // Cached hits built in execute() carry no data, so an empty OperationResult is supplied
        // before the base class dispatches.
        if (requestResult.getData() == null) {
            requestResult.setData(new NetworkOperation.OperationResult(null));
        }
        super.onRequestReturn(requestResult);
    }

    @Override
    protected String getUrl() {
        String path = buildUrlQuery();
        StringBuilder url = new StringBuilder();

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            url.append(getServerAddress());

            if (!path.startsWith(MEDIA_PREFIX)) {
                url.append(MEDIA_PREFIX);
            }
        }

        url.append(path);

        appendStatInfo(url);
        return url.toString();
    }
}
