/*
 * Performs one long-poll HTTP GET for a user on its own max-priority thread and reports the
 * outcome to a handler as a single message. start stores the wait and spawns the thread. run then
 * sleeps for that wait, builds a client and a request, and reads the whole response body. Every
 * outcome becomes one message: PUSH_OK with the body text as its object, PUSH_TIMEOUT for a socket
 * read timeout, and PUSH_NETFAIL for anything else. Each response's Last-Modified value is kept in
 * a static field shared by all instances and sent back as If-Modified-Since on the next request.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import me.garsavio.cyutil.os.LogUtils2;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressLint("HandlerLeak")
public final class PushThread implements Runnable {
    /**
     * These values are used as the what field of the messages sent to handler.
     */
    public static final int PUSH_OK = 0;
    public static final int PUSH_NETFAIL = 1;
    public static final int PUSH_TIMEOUT = 2;
    HttpUriRequest get;
    private String username;
    /**
     * This is the delay before the request; start overwrites it.
     */
    private int sleepTime = 5000;
    /**
     * 10 * 60 * 1000 = 600000 ms, used as the socket read timeout. setTimeout must be called
     * before start for the running thread to see the new value.
     */
    private int timeout = 10 * 60 * 1000;
    PushCallback callback;
    private Handler handler = new PushHandler(this);
    /**
     * Because it is static, every PushThread in the process shares it. While it is empty, no
     * If-Modified-Since header is sent.
     */
    private static String lastModifiedTime = "";
    public interface PushCallback {
        public void onPushReturn(int status, String msg);
    }

    public PushThread(String username, PushCallback callback) {
        this.username = username;
        this.callback = callback;
    }

    public final void setTimeout(int timeoutMs) {
        timeout = timeoutMs;
    }

    /**
     * Each call starts another thread running this same instance. The returned thread lets the
     * caller keep a reference to it.
     */
    public final Thread start(int waitMs) {
        sleepTime = waitMs;
        Thread thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        return thread;
    }

    /**
     * Connecting is capped at 15000 ms, while timeout limits each wait for data. With enableSSL, a
     * thread-safe connection manager serves http on port 80 and https on port 443; otherwise the
     * library's default connection setup is used. run always passes false for both flags.
     */
    public static HttpClient createHttpClient(int timeout, boolean enableSSL, boolean redirect) {
        DefaultHttpClient ret = null;
        HttpParams httpParameters = new BasicHttpParams();
        HttpClientParams.setRedirecting(httpParameters, redirect);
        int timeoutConnection = 15000;   // 15s for connection timeout
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
        if (enableSSL) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            PlainSocketFactory sf = PlainSocketFactory.getSocketFactory();  // It not very secure here.
            schemeRegistry.register(
                    new Scheme("http", sf, 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
            ret = new DefaultHttpClient(ccm, httpParameters);
        } else {
            ret = new DefaultHttpClient(httpParameters);
        }

        return ret;
    }

    public static HttpUriRequest createHttpRequest(String userId){
        // userId is inserted into the query exactly as given, with no URL encoding.
        String urlStr=String.format("%s%s?userId=%s", "http://pushapi.example:12580", "/push/", userId);
        HttpGet get = new HttpGet(urlStr);
        get.addHeader("Cache-Control", "max-age=0");

        get.addHeader("If-None-Match", "0");
        get.addHeader("Connection", "keep-alive");
        if (!TextUtils.isEmpty(lastModifiedTime)) {
            get.addHeader("If-Modified-Since", lastModifiedTime);
        }

        LogUtils2.debug("url: "+ urlStr);
        return get;
    }

    @Override
    public final void run() {
        LogUtils2.debug("start waiting for " + sleepTime + " ms");
        try {
            // If the sleep is interrupted, the stack trace is printed and the request goes ahead
            // early.
            Thread.sleep(sleepTime);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        LogUtils2.debug("waiting ends");
        InputStream stream = null;

        try {
            // A new client is built on every run with redirects off, so a redirect response counts
            // as a failure below.
            HttpClient client = createHttpClient(this.timeout, false, false);

            get = createHttpRequest(this.username);
            HttpResponse response = NBSInstrumentation.execute(client, get);
            StatusLine status = response.getStatusLine();

            // Only codes 200 to 299 pass. For example, 304 or 404 sends PUSH_NETFAIL and returns,
            // and finally then has no stream to close.
            if (status.getStatusCode() < HttpStatus.SC_OK ||
                    status.getStatusCode() >= HttpStatus.SC_MULTIPLE_CHOICES) {
                handler.sendEmptyMessage(PUSH_NETFAIL);
                return;
            }

            stream = response.getEntity().getContent();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // A gzip body is unwrapped before reading; any other encoding is read as is.
            if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue())) {
                stream = new GZIPInputStream(stream);
            }

            Header lastModified = response.getFirstHeader("Last-Modified");
            if (lastModified != null) {
                // The value is stored before the body is read, so it is kept even if reading fails
                // afterwards.
                lastModifiedTime = lastModified.getValue();
            }
            LogUtils2.debug("Last-Modified: " + lastModifiedTime);

            StringBuilder builder = new StringBuilder();
            // Reads with the platform default charset. Lines are joined without their line breaks,
            // so a body of "a\nb" is delivered as "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String inputLineStr = null;
            while ((inputLineStr = reader.readLine()) != null) {
                builder.append(inputLineStr);
                LogUtils2.debug("received: " + inputLineStr);
            }
            handler.sendMessage(handler.obtainMessage(PUSH_OK, builder.toString()));
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_NETFAIL);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_NETFAIL);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_NETFAIL);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_NETFAIL);
        }catch (Throwable e){
            LogUtils2.debug("catched throwable: "+e.toString());
            e.printStackTrace();
            handler.sendEmptyMessage(PUSH_NETFAIL);
        } finally {
            // Closing the outer stream also closes the entity stream underneath when gzip wrapping
            // was used.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
