/*
 * Holds process-wide network settings as mutable statics, the chosen backend host and a test flag,
 * plus helpers that read a stream into a string and check connectivity. setTestCurrentHost is the
 * only method here that writes onTest and currentHost. Callers read currentHost directly.
 */
package me.garsavio.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class NetworkUtil {
    public static final String HOST_ONLINE = "https://api.backend.example";
    public static final String HOST_TEST = "http://test.backend.example";
    private static final String tag = "七牛上传网络设置";
    public static int REQUEST_STATUS_CODE_FOR_SUCCESS = 200;
    public static boolean onTest = false;
    public static String currentHost = HOST_ONLINE;

    public static void setTestCurrentHost(boolean onTest, String host) {
        NetworkUtil.onTest = onTest;
        // A null or empty host falls back to HOST_ONLINE, so this method never leaves currentHost
        // empty.
        currentHost = TextUtils.isEmpty(host) ? HOST_ONLINE : host;
    }

    /**
     * Returns all lines joined with their line terminators dropped, e.g. "a\nb" gives "ab"; a null
     * stream gives an empty string.
     */
    public static String readInputStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                sb.append(readLine);
            }
            return sb.toString();
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e2) {
            }
        }
    }

    public static boolean getNetworkState(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }
}
