/*
 * Base for one HTTP call. A subclass supplies the URL, body, headers and content parser, and
 * execute() builds an OkHttp request from them, sends it on a per-call copy of one shared client
 * and fills a RequestResult. When abandonIfNotReturned() is true, an MD5 key of URL, method and
 * body is kept in a static queue for the length of the call, so a matching call started meanwhile
 * returns at once. The body is read line by line, reporting progress to the attached RequestTask
 * and discarding everything once cancel() has been called. The HTTP method and the body charset
 * come from the ReqAttr annotation on the runtime class.
 */
package me.garsavio.g7network;

import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * Request processor.
 */
@ReqAttr(charset = "utf-8")
public abstract class BaseHttpRequest {
    /**
     * Optional; when it is null, readInputStream skips progress reporting.
     */
    protected RequestTask mTask;
    /**
     * Set by cancel() and polled while the body is read; once it is true, execute() leaves
     * content, code and data unset in the result.
     */
    protected boolean mCanceled = false;

    static final int DEFAULT_CONNECT_TIMEOUT = 3000;
    static final int DEFAULT_READ_TIMEOUT = 3000;
    static final int DEFAULT_WRITE_TIMEOUT = 30000;

    /**
     * Lazily created by getOkHttpClient() and shared by all requests, and it can be replaced
     * through setOkHttpClient(); execute() only changes a clone of it.
     */
    private static OkHttpClient sOkHttpClient = null;

    /**
     * Holds the MD5 keys of in-flight calls that opted into abandonIfNotReturned(); it is static,
     * so it is shared by all instances and threads.
     */
    private static ConcurrentLinkedQueue sExecutingList = new ConcurrentLinkedQueue<>();

    /**
     * PUT and POST bodies always carry this media type, whatever getContentType() returns.
     */
    private static final MediaType MEDIATYPE_WWW_FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Set custom cookie operation.
     */
    protected void updateCookie(List<String> cookie) {
    }

    /**
     * Set background task associated with this request.
     */
    public void setTask(RequestTask task) {
        mTask = task;
    }

    /**
     * Cancel this request.
     */
    public void cancel() {
        mCanceled = true;
    }

    /**
     * Whether this request is already canceled.
     */
    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * User-Agent header; null or empty means none is sent.
     */
    protected String getUserAgent() {
        return null;
    }

    /**
     * Get URL of the request.
     */
    abstract protected String getUrl();

    /**
     * Get parsed result on the request.
     */
    abstract protected Object parseContent(String content);

    /**
     * Whether to bypass cached request results.
     */
    abstract protected boolean forceLoad();

    /**
     * Get HTTP method.
     */
    protected HttpMethod getMethod() {
        // Reads method() from the ReqAttr annotation on the runtime class; getRequestMethod,
        // needWriteOutput, addRequestBody and the deduplication key all depend on it.
        return getClass().getAnnotation(ReqAttr.class).method();
    }

    /**
     * Connection timeout in milliseconds.
     */
    protected int getConnectionTimeout() {
        return DEFAULT_CONNECT_TIMEOUT;
    }

    /**
     * Read data timeout in milliseconds.
     */
    protected int getReadTimeout() {
        return DEFAULT_READ_TIMEOUT;
    }

    /**
     * Write data timeout in milliseconds.
     */
    protected int getWriteTimeout() {
        return DEFAULT_WRITE_TIMEOUT;
    }

    /**
     * Whether follow URL redirects invoked by request source.
     */
    protected boolean followRedirects() {
        return false;
    }

    /**
     * Whether abandon upcoming requests when there is an ongoing request with the same URL, method and data.
     */
    protected boolean abandonIfNotReturned() {
        return false;
    }

    /**
     * Allows you to add HTTP headers for a request.
     */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Return request string for POST and PUT operations.
     */
    protected String getRequestData() {
        return "";
    }

    /**
     * Synchronized so that concurrent first calls create only one client.
     */
    private static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient();
        }
        return sOkHttpClient;
    }

    /**
     * Affects only calls that clone the client after this point; a call already running keeps its
     * own copy.
     */
    static synchronized void setOkHttpClient(OkHttpClient client) {
        sOkHttpClient = client;
    }

    /**
     * Maps the annotated method to its verb; any other value falls back to GET.
     */
    protected String getRequestMethod() {
        HttpMethod method = getMethod();
        if (method == HttpMethod.POST) {
            return "POST";
        } else if (method == HttpMethod.DELETE) {
            return "DELETE";
        } else if (method == HttpMethod.PUT) {
            return "PUT";
        }
        return "GET";
    }

    /**
     * Return content type header of the request.
     */
    protected String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    protected boolean needWriteOutput() {
        // True only for POST or PUT with a non-empty body string.
        return (getMethod() == HttpMethod.POST || getMethod() == HttpMethod.PUT) && !TextUtils.isEmpty(getRequestData());
    }

    protected void writeOutputStream(OutputStream out) throws IOException {
        // The bytes are encoded with the charset named by the ReqAttr annotation on the runtime
        // class.
        String charset = getClass().getAnnotation(ReqAttr.class).charset();
        byte[] data = getRequestData().getBytes(charset);
        out.write(data);
        out.flush();
    }

    protected void setRequestProperty(HttpURLConnection conn) throws ProtocolException {
        conn.setRequestProperty("Content-Type", getContentType());
        conn.setConnectTimeout(getConnectionTimeout());
        conn.setRequestMethod(getRequestMethod());
        // Caches are used unless forceLoad() asks to bypass them.
        conn.setUseCaches(!forceLoad());
        conn.setInstanceFollowRedirects(followRedirects());
    }

    /**
     * maxProgress is the expected body length and serves as the progress denominator; a negative
     * value turns progress off.
     */
    protected String readInputStream(int maxProgress, String charset, InputStream in) throws IOException {
        if (in == null) {
            return "";
        }

        // readLine drops line breaks, so they are missing from the returned content and are not
        // counted toward progress.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder content = new StringBuilder();
        try {
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (isCanceled()) {
                    // On cancel, whatever has been read so far is thrown away and an empty string
                    // is returned.
                    content = new StringBuilder();
                    break;
                }
                content.append(line);
                if (mTask != null && maxProgress >= 0) {
                    // Progress is the share of maxProgress read so far, in percent; for example,
                    // 250 characters of a 1000-byte body gives 25. Characters and bytes differ for
                    // multi-byte text and dropped line breaks, so the final value can stay below
                    // 100.
                    mTask.setProgress(content.length() * 100 / maxProgress);
                }
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            try {
                // Closing the reader also closes the stream that was passed in.
                reader.close();
            } catch (IOException e) {
            }
        }
        return content.toString();
    }

    protected void addRequestBody(Request.Builder request) {
        // Only GET, DELETE, PUT and POST are handled; PUT and POST send getRequestData() as a form
        // body even when it is empty.
        if (getMethod().equals(HttpMethod.GET)) {
            request.get();
        } else if (getMethod().equals(HttpMethod.DELETE)) {
            request.delete();
        } else if (getMethod().equals(HttpMethod.PUT)) {
            request.put(RequestBody.create(MEDIATYPE_WWW_FORM, getRequestData()));
        } else if (getMethod().equals(HttpMethod.POST)) {
            request.post(RequestBody.create(MEDIATYPE_WWW_FORM, getRequestData()));
        }
    }

    /**
     * Execute current request and wait for response.
     */
    public RequestResult execute() {
        // Stays empty when deduplication is off or hashing failed, which also skips the key
        // removal at the end.
        String identify = "";
        if (abandonIfNotReturned()) {
            // The key hashes URL, method name and body joined together, so two requests that
            // differ only in headers share a key.
            identify = md5(getUrl() + getMethod().toString() + getRequestData());
            if (!TextUtils.isEmpty(identify)) {
                if (sExecutingList.contains(identify)) {
                    // A matching call is still running, so this request is marked cancelled and
                    // returns an empty result, with no content or exception, without any network
                    // access.
                    cancel();
                    return new RequestResult();
                } else {
                    sExecutingList.add(identify);
                }
            }
        }

        Request.Builder request = new Request.Builder().url(getUrl());
        addRequestBody(request);

        // header() replaces any earlier Content-Type, while addHeader() below appends, so a
        // Content-Type from getHeaders() becomes a second value.
        request.header("Content-Type", getContentType());

        String userAgent = getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            request.addHeader("User-Agent", userAgent);
        }

        Map<String, String> header = getHeaders();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        RequestResult result = new RequestResult();
        com.squareup.okhttp.Request req;
        // request is always a Request.Builder here, so the instrumented build path is always
        // taken.
        if (!(request instanceof Request.Builder)) {
            req = request.build();
        } else {
            req = NBSOkHttp2Instrumentation.build(request);
        }

        // A clone lets the timeouts and the redirect setting below apply to this call only,
        // leaving the shared client untouched.
        OkHttpClient client = getOkHttpClient().clone();
        client.setConnectTimeout(getConnectionTimeout(), TimeUnit.MILLISECONDS);
        client.setReadTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);
        client.setWriteTimeout(getWriteTimeout(), TimeUnit.MILLISECONDS);
        client.setFollowRedirects(followRedirects());

        try {
            Call call;
            // client is always an OkHttpClient here, so the instrumented call path is always
            // taken.
            if (!(client instanceof OkHttpClient)) {
                call = client.newCall(req);
            } else {
                call = NBSOkHttp2Instrumentation.newCall(client, req);
            }
            // Blocks the calling thread until the response arrives, or until a timeout or network
            // error throws.
            Response res = call.execute();

            // Update cookie.
            String cookie = res.header("Set-Cookie");
            Headers headers = res.headers();
            // All response headers are copied into a name-to-values map, and only when a
            // Set-Cookie header is present.
            if (!TextUtils.isEmpty(cookie)) {
                Map<String, List<String>> map = new TreeMap<>();
                for (String name : headers.names()) {
                    map.put(name, headers.values(name));
                }

                // The map goes to the default CookieHandler only on SDK levels below GINGERBREAD;
                // URI and I/O errors there are ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                    try {
                        CookieHandler.getDefault().put(new URI(getUrl()), map);
                    } catch (URISyntaxException e) {
                    } catch (IOException ioe) {
                    }
                }
            }

            InputStream in = res.body().byteStream();
            // contentLength() is -1 when the length is unknown, which turns progress reporting
            // off.
            String content = readInputStream((int) res.body().contentLength(), null, in);
            // A request cancelled during reading keeps no content, code or data.
            if (!this.isCanceled()) {
                result.setContent(content);
                int responseCode = res.code();
                result.setHttpCode(responseCode);
                requestResultReturned(result, responseCode, content);
            }
        } catch (Exception ex) {
            // Any failure, including one thrown by parseContent, is stored in the result rather
            // than rethrown.
            ex.printStackTrace();
            result.setException(ex);
        }
        // Frees the key so that later identical requests can run again.
        if (abandonIfNotReturned() && !TextUtils.isEmpty(identify)) {
            sExecutingList.remove(identify);
        }
        return result;
    }

    protected void requestResultReturned(RequestResult result, int code, String content) {
        // Marks the result successful whenever a response body was read, whatever the status code;
        // parseContent runs only on non-empty content, so an empty body leaves data unset.
        result.setIsSuccess(true);
        if (!TextUtils.isEmpty(content)) {
            // Create data object.
            Object data = parseContent(content);
            result.setData(data);
        }
    }

    /**
     * Returns file name of local cache.
     */
    protected String cacheFileName() {
        // Defaults to the simple name of the runtime class.
        return getClass().getSimpleName();
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as lowercase hex, or null for empty
     * input or on error; BigInteger drops leading zeros, so the hex can be shorter than 32 digits.
     */
    private String md5(String s) {
        String result = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                MessageDigest digest = MessageDigest
                        .getInstance("MD5");
                digest.update(s.getBytes());

                byte[] messageDigest = digest.digest();

                BigInteger number = new BigInteger(1, messageDigest);
                result = number.toString(16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
