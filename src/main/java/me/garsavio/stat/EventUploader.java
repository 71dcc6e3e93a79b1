/*
 * Uploads buffered event entries to the server as HTTP POSTs, one entry per request. run()
 * repeatedly reads the entries from the EventBuffer, appends the device ID to the first one and
 * passes it to urlConnectionForEventData. That method opens the connection, adds a signed
 * timestamp header and writes the body. An accepted response removes that entry, so the next pass
 * of the loop picks up the one after it.
 */
package me.garsavio.stat;

import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * Drains the EventBuffer one entry at a time, always sending the first one. It stops when the
 * buffer is null or empty, when there is no device ID, on a non-2xx response, or on any exception.
 */
public final class EventUploader implements Runnable {
    private final String serverURL_;
    private final EventBuffer store_;
    private final DeviceIdProvider deviceId_;
    /**
     * Both timeouts are 30 seconds; urlConnectionForEventData applies one to connecting and one to
     * reading.
     */
    private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private static final int READ_TIMEOUT_IN_MILLISECONDS = 30000;

    EventUploader(String serverURL, EventBuffer store, DeviceIdProvider deviceId) {
        serverURL_ = serverURL;
        store_ = store;
        deviceId_ = deviceId;
        // System.setProperty is process-wide, so on versions before FROYO keep-alive is turned off
        // for every HttpURLConnection in the process, not only this one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    final URLConnection urlConnectionForEventData(String eventData) throws IOException {
        String displayUrl = serverURL_;
        // The URL is the server base, a fixed path and StatManager's statInfo as the query string;
        // the event data itself travels in the POST body.
        displayUrl += "/stat/event_analyse/data_upload/?" + StatManager.sharedInstance().statInfo;

        URL url = new URL(displayUrl);
        URLConnection urlConnection = NBSInstrumentation.openConnection(url.openConnection());
        // The cast assumes the URL yields an HttpURLConnection; any other connection type throws
        // ClassCastException, which run() catches, stopping the upload.
        HttpURLConnection conn = (HttpURLConnection) urlConnection;
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
        conn.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        // 设置签名和时间戳
        long timestamp = System.currentTimeMillis() / 1000L;
        // The signature is the upper-cased hex MD5 of a query string of app key, device ID,
        // timestamp and app secret; the timestamp is in seconds (e.g. 12345678 ms gives 12345),
        // and the header below must carry the same value that was signed.
        String sign = SignUtils.md5Sign("app_key=YOUR_APP_KEY&device_id=" + deviceId_.getId()
                + "&timestamp=" + timestamp + "&app_secret=" + "YOUR_APP_SECRET", true);
        conn.setRequestProperty("sign", sign);
        conn.setRequestProperty("timestamp", String.valueOf(timestamp));

        // Request properties must all be set before connect(); HttpURLConnection throws
        // IllegalStateException if they are set afterwards.
        conn.connect();

        OutputStream os = conn.getOutputStream();
        // getBytes() uses the platform default charset.
        os.write(eventData.getBytes());
        os.flush();
        os.close();

        // The body has already been sent; the caller reads the response from this connection and
        // disconnects it.
        return urlConnection;
    }

    @Override
    public final void run() {
        String[] connections;

        // connections() is re-read on every pass, so once entry 0 is removed after a successful
        // upload, the next pass sees the following entry.
        while ((connections = store_.connections()) != null) {
            if (connections.length == 0) {
                break;
            }
            // Checked before any request is built; without an ID the loop ends and every entry
            // stays buffered.
            if (deviceId_.getId() == null) {
                if (StatManager.sharedInstance().isLoggingEnabled()) {
                    new StringBuilder("No Device ID available yet, skipping request ").append(connections[0]);
                }
                break;
            }
            // E.g. entry "a=1" with device ID "d9" becomes "a=1&device_id=d9".
            String eventData = connections[0] + "&device_id=" + deviceId_.getId(); // 将devid添加到数据中
            BufferedInputStream responseStream = null;
            URLConnection urlConnection = null;
            try {
                // Malformed percent-encoding throws IllegalArgumentException here, which lands in
                // the catch and ends the run before any request is made.
                URLDecoder.decode(eventData, "UTF-8");
                urlConnection = urlConnectionForEventData(eventData);
                // HttpURLConnection throws IOException here for 4xx and 5xx statuses, so those
                // responses end in the catch rather than at the status check below.
                responseStream = new BufferedInputStream(urlConnection.getInputStream());
                ByteArrayOutputStream responseStore = new ByteArrayOutputStream(256);
                int nextByte;
                // The whole body is read to the end before the status code is checked.
                while ((nextByte = responseStream.read()) != -1) {
                    responseStore.write(nextByte);
                }

                // check http response
                if (urlConnection instanceof HttpURLConnection) {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
                    // E.g. 200 and 204 are accepted; 199 and 300 are not.
                    boolean serverAccept = httpURLConnection.getResponseCode() >= 200 && httpURLConnection.getResponseCode() < 300;

                    if (serverAccept) {
                        // Only an accepted entry is removed, and it is removed by its value,
                        // connections[0].
                        store_.removeConnection(connections[0]);
                    }

                    if (!serverAccept) {
                        if (StatManager.sharedInstance().isLoggingEnabled())
                            new StringBuilder("HTTP error response code was ").append(httpURLConnection.getResponseCode()).append(" from submitting event data: ").append(eventData);
                        break;
                    }
                }
            } catch (Exception e) {
                if (StatManager.sharedInstance().isLoggingEnabled()) {
                }
                // Any exception ends the loop and leaves the current entry in the buffer.
                break;
            } finally {
                // The finally block also runs on every break, so the stream and the connection are
                // released on each exit path.
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (IOException ignored) {
                    }
                }

                if (urlConnection != null && urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }
        }
    }

    final String getServerURL() {
        return serverURL_;
    }

    final EventBuffer getCountlyStore() {
        return store_;
    }

    final DeviceIdProvider getDeviceId() {
        return deviceId_;
    }
}
