/*
 * Fires ad click-tracking URLs. Each URL has its $TS placeholder filled with the current time and
 * is requested by GET on its own thread, with the WebView user-agent string as the User-Agent
 * header. Helpers also build the ua= and lat/lon query parameters.
 */
package me.garsavio.base.ad;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.cyutil.garsavio.AppPreferences;

public final class AdClickTracker {
    private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private static final int READ_TIMEOUT_IN_MILLISECONDS = 30000;

    /**
     * A null or empty list does nothing. The user agent is read once, on the calling thread, and
     * every thread started here gets the same value.
     */
    public static void uploadClickUrls(Context context, ArrayList<String> urls) {
        if (urls == null || urls.size() <= 0) {
            return;
        }
        String userAgent = getUAString(context.getApplicationContext());
        for (String url : urls) {
            new UrlSendThread(replaceTS(url), userAgent).start();
        }
    }

    static void sendUrl(String url, String userAgent) {
        try {
            // The connection is wrapped by NBSInstrumentation before use. The response code is
            // read only so the request is actually sent, and any exception is swallowed, so a
            // failed send leaves no trace.
            HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
            httpURLConnection.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
            httpURLConnection.addRequestProperty("User-Agent", userAgent);
            int responseCode = httpURLConnection.getResponseCode();
            new StringBuilder().append(responseCode);
        } catch (Exception e) {
            e.toString();
        }
    }

    // 将链接中的 $TS 占位符替换为当前时间戳
    private static String replaceTS(String url) {
        // Every occurrence is replaced, e.g. "x?t=$TS" becomes "x?t=" followed by the epoch
        // milliseconds.
        return url.contains("$TS") ? url.replace("$TS", "" + System.currentTimeMillis()) : url;
    }

    public static String getUAStringParam(Context context) {
        return "ua=" + getUAStringEncoded(context);
    }

    private static String getUAStringEncoded(Context context) {
        return URLEncoder.encode(new WebView(context).getSettings().getUserAgentString());
    }

    private static String getUAString(Context context) {
        return new WebView(context).getSettings().getUserAgentString();
    }

    public static String getLanLonParam(Context context) {
        StringBuilder builder = new StringBuilder();
        Pair latLon = AppPreferences.getLatLon(context);
        // Casts both halves of the pair to Double and unboxes them, so a null element throws
        // NullPointerException; the result looks like "lat=31.2&lon=121.5".
        builder.append("lat=").append(((Double) latLon.first).doubleValue()).append("&lon=").append(((Double) latLon.second).doubleValue());
        return builder.toString();
    }
}
