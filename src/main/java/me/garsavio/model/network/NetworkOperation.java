package me.garsavio.model.network;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7network.BaseHttpRequest;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.RequestListener;
import me.garsavio.g7network.RequestResult;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;

import org.json.JSONObject;

/**
 * Base of the app's API requests. A subclass names the path (buildUrlQuery), the post pairs
 * (getPostData) and how the JSON answer is read (prepareResultObject or parseResponseString);
 * this class puts the path on HostConfig's host, adds the statistics query and headers, runs the
 * request through the g7network queue and calls its listeners back on the main thread.
 */
public abstract class NetworkOperation extends BaseHttpRequest implements RequestListener {

    /**
     * Text of the failure reported when the server cannot be reached.
     */
    public static final String SERVER_UNREACHABLE = "暂时无法连接到服务器";

    protected Context context;

    protected FragmentActivity mFragmentActivity;

    /**
     * notifySuccess and notifyFailed loop over a copy, so a listener may add listeners while it is
     * being called.
     */
    protected List<OperationListener> mListeners = new ArrayList<OperationListener>();

    /**
     * Failure reported by the subclass while the answer was parsed; it wins over the parsed data.
     */
    private volatile Exception mFailure;

    public NetworkOperation() {
    }

    public NetworkOperation(OperationListener... listeners) {
        if (listeners != null) {
            for (OperationListener listener : listeners) {
                // null entries are skipped, so new Op(null) means "no listener"
                if (listener != null) {
                    mListeners.add(listener);
                }
            }
        }
    }

    /**
     * Path of the request, e.g. "/api/v4/feedback/detail/", or a whole URL.
     */
    public abstract String buildUrlQuery();

    /**
     * Flat key, value array posted as a form; null or empty means no body.
     */
    protected abstract String[] getPostData();

    /**
     * Object the JSON answer is read into by the default parseResponseString; null leaves the
     * answer unparsed.
     */
    protected JSONableObject prepareResultObject() {
        return null;
    }

    /**
     * Runs on the request thread. The default reads the answer into prepareResultObject(); an
     * answer that is a list (the list screens' pages) is read item by item into objects of its class.
     */
    protected OperationResult parseResponseString(Context context, String responseString) {
        JSONableObject object = prepareResultObject();
        if (object == null) {
            // A subclass with no result object still succeeds, with null data.
            return new OperationResult(null);
        }
        // A trimmed answer starting with "[" is read as a list; the prepared object then only
        // supplies the item class.
        if (responseString != null && responseString.trim().startsWith("[")) {
            return new OperationResult(JSONableObject.listFromJSONString(responseString, object.getClass()));
        }
        return new OperationResult(object.fromJSONString(responseString));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        // Falls back to the application context, so a request works without setContext.
        if (context == null) {
            return GarsavioApp.getAppContext();
        }
        return context;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        mFragmentActivity = activity;
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public void addListener(OperationListener listener) {
        // Duplicates are ignored so each listener is called once per result.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public List<OperationListener> getListeners() {
        return mListeners;
    }

    /**
     * Queue priority, from NetworkRequestQueue.MAX_PRIORITY (0, the first) down.
     */
    protected int getPriority() {
        return NetworkRequestQueue.MAX_PRIORITY;
    }

    /**
     * Sends this operation through the runner and returns its task id.
     */
    public int sendOperation(OperationRunner runner) {
        return runner.sendOperation(this);
    }

    /**
     * Host the path is appended to: HostConfig's API host (the test server on test builds).
     */
    protected String getServerAddress() {
        return HostConfig.getInstance(getContext()).onlineHost();
    }

    /**
     * Whether the statistics query (app, version, device) is appended to the URL.
     */
    protected boolean needStatInfo() {
        return true;
    }

    protected void appendStatInfo(StringBuilder url) {
        if (!needStatInfo()) {
            return;
        }
        String statInfo = HostConfig.getInstance(getContext()).getStatInfo();
        if (TextUtils.isEmpty(statInfo)) {
            return;
        }
        // Joins with '&' when the path already has a query, e.g. "/a?b=1" becomes "/a?b=1&"
        // followed by the statistics.
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(statInfo);
    }

    @Override
    protected String getUrl() {
        String path = buildUrlQuery();
        // A null path sends the request to the bare host.
        if (path == null) {
            path = "";
        }
        StringBuilder url = new StringBuilder();
        // A full http or https URL is used as it is, without the host; the statistics are still
        // appended.
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            url.append(getServerAddress());
        }
        url.append(path);
        appendStatInfo(url);
        return url.toString();
    }

    @Override
    protected String getRequestData() {
        String[] data = getPostData();
        if (data == null || data.length == 0) {
            return "";
        }
        // Every Java platform supports utf-8, so the catch below is not expected to run.
        String charset = "utf-8";
        StringBuilder body = new StringBuilder();
        try {
            // Walks key, value pairs; an odd trailing key is dropped, e.g. {"a","1","b"} gives
            // "a=1". A null key or value is sent as empty.
            for (int i = 0; i + 1 < data.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(data[i] == null ? "" : data[i], charset));
                body.append('=');
                body.append(URLEncoder.encode(data[i + 1] == null ? "" : data[i + 1], charset));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    protected String getUserAgent() {
        return HostConfig.getUserAgent();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Context ctx = getContext();
        if (ctx == null) {
            // Null means no extra headers are sent.
            return null;
        }
        return HostConfig.getInstance(ctx).getCustomHeader();
    }

    @Override
    protected boolean forceLoad() {
        return true;
    }

    /**
     * Seconds an answer stays usable from the local cache when forceLoad() is false; 0 keeps
     * nothing.
     */
    protected int cacheDuration() {
        return 0;
    }

    @Override
    public Object parseContent(String content) {
        return parseResponseString(getContext(), content);
    }

    @Override
    public RequestResult execute() {
        // Cleared on every run so a failure from an earlier run of this object does not carry
        // over.
        mFailure = null;
        File cache = cacheFile();
        // Freshness comes from the file's modified time: with cacheDuration() 300, a file written
        // 299,000 ms ago is used and one written 300,000 ms ago is not.
        if (cache != null && !forceLoad() && cache.exists()
                && System.currentTimeMillis() - cache.lastModified() < cacheDuration() * 1000L) {
            String content = readCache(cache);
            if (content != null) {
                RequestResult cached = new RequestResult();
                cached.setContent(content);
                cached.setHttpCode(200);
                // A cached answer takes the same parse path as a live 200 answer, so listeners
                // cannot tell the two apart.
                requestResultReturned(cached, 200, content);
                return cached;
            }
        }
        RequestResult result = super.execute();
        // Only a 2xx answer with content and no parse failure is stored, so an error reply is
        // never served from the cache.
        if (cache != null && result.isStatusOK() && mFailure == null
                && !TextUtils.isEmpty(result.getContent())) {
            writeCache(cache, result.getContent());
        }
        return result;
    }

    @Override
    protected void requestResultReturned(RequestResult result, int code, String content) {
        // Marked successful for any code that came back; failureOf decides later from the status.
        result.setIsSuccess(true);
        // only a 2xx answer is parsed; the others become an HttpResponseException on return
        if (code >= 200 && code < 300) {
            result.setData(parseContent(content == null ? "" : content));
        }
    }

    /**
     * Reports a failure found while reading the answer (e.g. an error_code in a 200 reply); the
     * listeners get it instead of a result.
     */
    protected void onRequestFailed(Exception exception) {
        mFailure = exception;
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestProgress(Integer... progress) {
    }

    @Override
    public void onRequestCancelled(RequestResult result) {
    }

    @Override
    public void onRequestReturn(RequestResult result) {
        // A failure found while parsing is checked first, so an error inside a 200 reply wins over
        // the parsed data.
        Exception failure = mFailure;
        if (failure == null) {
            failure = failureOf(result);
        }
        if (failure != null) {
            notifyFailed(failure);
        } else {
            notifySuccess((OperationResult) result.getData());
        }
    }

    protected void notifySuccess(OperationResult result) {
        for (OperationListener listener : new ArrayList<OperationListener>(mListeners)) {
            listener.operationExecutedSuccess(this, result);
        }
    }

    protected void notifyFailed(Exception exception) {
        for (OperationListener listener : new ArrayList<OperationListener>(mListeners)) {
            listener.operationExecutedFailed(this, exception);
        }
    }

    /**
     * null when the request reached the server and got a 2xx answer.
     */
    private static Exception failureOf(RequestResult result) {
        if (result == null) {
            // No result, or an exception in transport, is reported as 504 with the fixed
            // unreachable text.
            return new HttpResponseException(504, SERVER_UNREACHABLE);
        }
        if (result.getException() != null) {
            return new HttpResponseException(504, SERVER_UNREACHABLE, result.getException());
        }
        if (!result.isStatusOK()) {
            // Any other non-2xx answer keeps its HTTP code and the server's own message.
            return new HttpResponseException(result.getHttpCode(), errorMessageOf(result.getContent()));
        }
        return null;
    }

    /**
     * The server's own text of an error answer ({"error_msg": ...} or {"msg": ...}), else "".
     */
    private static String errorMessageOf(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            // A body that is not JSON gives "", so the listener falls back to its own text.
            JSONObject json = NBSJSONObjectInstrumentation.init(content);
            String msg = json.optString("error_msg");
            if (TextUtils.isEmpty(msg)) {
                msg = json.optString("msg");
            }
            return msg;
        } catch (Exception e) {
            return "";
        }
    }

    private File cacheFile() {
        // Checked first, so an operation that does not cache never builds its URL and body a
        // second time.
        if (cacheDuration() <= 0) {
            return null;
        }
        Context ctx = getContext();
        if (ctx == null || ctx.getCacheDir() == null) {
            return null;
        }
        // The key covers the method, the full URL with statistics and the body, so different posts
        // to one path get separate files.
        String key = md5(getMethod() + " " + getUrl() + " " + getRequestData());
        if (key == null) {
            return null;
        }
        // All cached answers sit under the cache directory's "operations" folder.
        return new File(new File(ctx.getCacheDir(), "operations"), cacheFileName() + "_" + key);
    }

    private static String readCache(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length; the loop covers short reads and stops
            // early if the file ends sooner.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read.
            return new String(data, 0, read, "utf-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static void writeCache(File file, String content) {
        FileOutputStream out = null;
        try {
            // Creates the "operations" folder on the first write.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(content.getBytes("utf-8"));
        } catch (IOException e) {
            // A partly written file is deleted so it is never served later.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the digest positive; hex of a BigInteger drops leading zeros, so a
            // key can be shorter than 32 characters.
            return new BigInteger(1, digest.digest(s.getBytes("utf-8"))).toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * What a request hands to its listeners: the parsed answer, or null.
     */
    public static class OperationResult<T> {
        private T mData;

        public OperationResult(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }

        public void setData(T data) {
            mData = data;
        }
    }

    /**
     * Called back on the main thread when the operation ends.
     */
    public interface OperationListener<T> {
        void operationExecutedSuccess(NetworkOperation operation, OperationResult<T> result);

        void operationExecutedFailed(NetworkOperation operation, Exception exception);
    }

    /**
     * A failed answer: the HTTP code (504 when the server could not be reached) and the text to
     * show, which toString() returns.
     */
    public static class HttpResponseException extends Exception {
        private static final long serialVersionUID = 1L;

        private final int mHttpCode;

        public HttpResponseException(int httpCode, String message) {
            super(message);
            mHttpCode = httpCode;
        }

        public HttpResponseException(int httpCode, String message, Throwable cause) {
            super(message, cause);
            mHttpCode = httpCode;
        }

        public int getHttpCode() {
            return mHttpCode;
        }

        @Override
        public String toString() {
            String message = getMessage();
            // Returns only the message, since listeners show toString() to the user; a null
            // message gives "".
            return message == null ? "" : message;
        }
    }
}
