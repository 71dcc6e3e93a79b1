/*
 * Keeps upload settings in the default shared preferences and fetches them from the server: an
 * upload token with its deadline, plus host, backup host, IP and put-threshold values.
 * loadTokenHandle and loadServerConfigHandle each start an AsyncTask. loadToken and
 * loadServerConfig do the blocking GET, parse the JSON reply and store what they find through the
 * setters, which the getters read back later. Token validity compares the stored deadline with the
 * current clock. Failures are packed into UploadResult objects by getFailResult.
 */
package me.garsavio.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.a.a.b.y;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qiniu.android.storage.UploadOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class Qiniu {

    /**
     * Preference keys shared by the setters and getters below; renaming one leaves values already
     * stored under the old key unread.
     */
    public static final String KEY_FOR_TOKEN = "QINIU_TOKEN";
    public static final String KEY_FOR_DEADLINE_ORIGINAL = "QINIU_DEADLINE_ORIGINAL";

    public static final String KEY_FOR_UP_HOST = "QINIU_UP_HOST";
    public static final String KEY_FOR_UP_BACKUP_HOST = "QINIU_UP_BACKUP_HOST";
    public static final String KEY_FOR_UP_IP = "QINIU_UP_IP";
    public static final String KEY_FOR_PUT_THRESHOLD = "QINIU_PUT_THRESHOLD";

    /**
     * User-facing error texts that end up in UploadResult.errorMsg; LOAD_TOKEN_FAIL is reported
     * when no token can be obtained.
     */
    public static final String LOAD_TOKEN_FAIL = "从服务器获取token失败";
    public static final String READ_IMAGE_FAIL = "读取图片失败";
    public static final String NO_NET_ERROR = "暂无网络";

    /**
     * APP_KEY is sent in the token request query, while APP_SECRET only feeds the signature and
     * never appears in the URL itself.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String tag = "七牛上传";

    /**
     * Paths appended to the fixed API base, or to NetworkUtil.currentHost when NetworkUtil.onTest
     * is set.
     */
    public static final String URL_FOR_LOAD_TOKEN = "/files/upload_token/";
    public static final String URL_FOR_LOAD_SERVER_CONFIG = "/files/upload_config/";

    public static void setToken(final Context context, final String token) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // a getter called right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_TOKEN, token).apply();
    }

    public static String getToken(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FOR_TOKEN, "");
    }

    /**
     * The deadline is stored exactly as given and later compared with System.currentTimeMillis(),
     * so both must use the same unit; a null argument fails on unboxing.
     */
    public static void setDeadline(final Context context, final Long originalDeaLine) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_FOR_DEADLINE_ORIGINAL, originalDeaLine).apply();
    }

    public static Long getDeadline(final Context context) {
        // With no stored deadline the default is the current time, which makes isTokenOverdue
        // return true, so a token without a deadline counts as expired.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_FOR_DEADLINE_ORIGINAL, System.currentTimeMillis());
    }

    public static boolean checkToken(final Context context) {
        // True only when a token is stored and its deadline is still ahead; an empty token fails
        // without the deadline being read.
        return !TextUtils.isEmpty(getToken(context)) && !isTokenOverdue(context);
    }

    public static boolean isTokenOverdue(final Context context) {
        final Long deadline = getDeadline(context);
        final long now = System.currentTimeMillis();
        // Example: deadline 5000 and now 4000 give 1000, so the token is still valid; at 5000 or
        // later the difference is zero or negative and it is overdue.
        return deadline - now <= 0;
    }

    public static void loadTokenHandle(final Context context, final byte[] data, final String filePath, final String key, final UploadOptions options, final ImageUploader.UploadListener oneFailCallback, final ImageUploader.SyncFinishedListener syncFinishCallback) {
        // All upload arguments travel in the UploadTask's fields, so it is executed with an empty
        // parameter array; the method returns as soon as the task is started.
        final AsyncTask<Object, UploadResult, Void> task = new UploadTask(context, key, filePath, oneFailCallback, syncFinishCallback, options, data);
        final Object[] params = new Object[0];
        NBSAsyncTaskInstrumentation.execute(task, params);
    }

    public static UploadResult getFailResult(final Exception exception, final String errorMsg) {
        // Variant without a file path, so filePathUri stays null.
        return getFailResult(exception, errorMsg, null);
    }

    /**
     * 上传失败的返回信息
     */
    public static UploadResult getFailResult(final Exception exception, final String errorMsg, final String filePath) {
        // Only exception, errorMsg and, when a path is given, filePathUri are set; result stays
        // null and index stays 0.
        final UploadResult uploadResult = new UploadResult();
        uploadResult.exception = exception;
        uploadResult.errorMsg = errorMsg;
        if(!TextUtils.isEmpty(filePath))
            uploadResult.filePathUri = Uri.parse(filePath);
        return uploadResult;
    }

    /**
     * Builds the token GET URL, whose query carries version, app_key, a timestamp in seconds and a
     * signature over them.
     */
    private static String getLoadTokenUrl() {
        String httpUrlStr = "https://api.service.example" + URL_FOR_LOAD_TOKEN;
        if(NetworkUtil.onTest) {
            httpUrlStr = NetworkUtil.currentHost + URL_FOR_LOAD_TOKEN;
        }
        // params is a flat list of alternating keys and values; md5Sign pairs them up, sorts the
        // pairs by key, appends app_secret and hashes the result, and the uppercased hash is added
        // as the sign pair.
        final ArrayList<String> params = new ArrayList();
        params.add("version");
        params.add(ImageUploader.sVersion);
        params.addAll(Arrays.asList("app_key", APP_KEY,
            "timestamp", Long.toString(System.currentTimeMillis() / 1000)));
        // For version=2, app_key=k and timestamp=100, the hashed text is
        // app_key=k&timestamp=100&version=2&app_secret= followed by the secret.
        final String sign = SignUtils.md5Sign(APP_SECRET, params).toUpperCase();
        params.add("sign");
        params.add(sign);
        final StringBuilder requestUrl = new StringBuilder();
        // Steps over key/value pairs; the bound size() - 1 keeps i + 1 in range, so a trailing key
        // without a value would be skipped.
        for (int i = 0; i < params.size() - 1; i += 2) {
            final String key = params.get(i);
            final String value = params.get(i + 1);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
               continue;
            }
            try {
                // Only values are URL-encoded, and keys are written as they are; an encoding
                // failure is printed and that pair is left out.
                requestUrl.append(String.format("&%s=%s", key, URLEncoder.encode(value, "UTF-8")));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // substring(1) drops the leading '&' of the first pair, so &version=2&app_key=k becomes
        // ?version=2&app_key=k; with no pairs the base URL is returned alone.
        return httpUrlStr + (requestUrl.length() > 0 ? "?" + requestUrl.substring(1) : "");
    }

    public static void loadServerConfigHandle(final Context context) {
        // Starts the task with no parameters and returns without waiting for the configuration.
        final AsyncTask<Object, UploadResult, Void> task = new ServerConfigTask(context);
        final Object[] params = new Object[0];
        NBSAsyncTaskInstrumentation.execute(task, params);
    }

    private static String getLoadServerConfigUrl() {
        // Unlike the token URL, this one carries no query or signature.
        String httpUrlStr = "https://api.service.example" + URL_FOR_LOAD_SERVER_CONFIG;
        if(NetworkUtil.onTest) {
            httpUrlStr = NetworkUtil.currentHost + URL_FOR_LOAD_SERVER_CONFIG;
        }
        return httpUrlStr;
    }

    /**
     * 获取七牛上传host
     */
    public static String getUpHost(final Context context) {
        // Falls back to y.mZ.mc until loadServerConfig has stored a host; the backup host and IP
        // getters below fall back the same way.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FOR_UP_HOST, y.mZ.mc);
    }

    public static void setUpHost(final Context context, final String upHost) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_HOST, upHost).apply();
    }

    /**
     * 获取七牛上传备用host
     */
    public static String getUpBackupHost(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FOR_UP_BACKUP_HOST, y.mZ.md);
    }

    public static void setUpBackupHost(final Context context, final String upBackupHost) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_BACKUP_HOST, upBackupHost).apply();
    }

    /**
     * 获取七牛上传ip
     */
    public static String getUpIp(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FOR_UP_IP, y.mZ.me);
    }

    public static void setUpIp(final Context context, final String upIp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FOR_UP_IP, upIp).apply();
    }

    /**
     * 获取上传分界线
     */
    public static int getPutThreshold(final Context context) {
        // 默认512*k
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_FOR_PUT_THRESHOLD, 512 * 1024);
    }

    public static void setPutThreshold(final Context context, final String value) {
        // value is parsed as a decimal int, and non-numeric text throws NumberFormatException
        // before anything is written; inside loadServerConfig that exception is caught, and
        // because put_threshold is handled last, the host values read before it are already saved.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_FOR_PUT_THRESHOLD, Integer.parseInt(value)).apply();
    }

    /**
     * Blocking GET for a new upload token, so it must not run on the main thread; a successful
     * JSON reply stores token and deadline before onCheckTokenSuccess is called.
     */
    public static void loadToken(final Context context, final TokenCallback tokenCallback) throws Exception {
        InputStream is = null;
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(getLoadTokenUrl()).openConnection());
            // setFollowRedirects is static, so it turns off redirect following for every
            // HttpURLConnection created afterwards in the process, not only this one.
            HttpsURLConnection.setFollowRedirects(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            // Timeouts come from ImageUploader, so token and config requests use the same limits
            // as uploads.
            conn.setConnectTimeout(ImageUploader.getConnTimeout());
            conn.setReadTimeout(ImageUploader.getReadTimeout());
            conn.setRequestMethod("GET");
            conn.connect();
            is = conn.getInputStream();
            final String jsonStr = NetworkUtil.readInputStream(is);
            if (conn.getResponseCode() == NetworkUtil.REQUEST_STATUS_CODE_FOR_SUCCESS && !TextUtils.isEmpty(jsonStr)) {
                final JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);
                // success must be present and true; a missing token is stored as an empty string
                // and a missing deadline as 0, which isTokenOverdue treats as expired.
                if (jsonObj.has("success") && jsonObj.optBoolean("success")) {
                    setToken(context, jsonObj.optString("token"));
                    setDeadline(context, jsonObj.optLong("deadline"));
                    tokenCallback.onCheckTokenSuccess(jsonObj.optString("token"));
                } else {
                    tokenCallback.onCheckTokenFail();
                }
            } else {
                tokenCallback.onCheckTokenFail();
            }
            is.close();
        } catch (final Exception e) {
            tokenCallback.onCheckTokenFail();
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Each of the four keys updates its preference only when it is present in the reply, so absent
     * keys keep the stored or default value; errors are swallowed.
     */
    public static void loadServerConfig(final Context context) {
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(getLoadServerConfigUrl()).openConnection());
            HttpsURLConnection.setFollowRedirects(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(ImageUploader.getConnTimeout());
            conn.setReadTimeout(ImageUploader.getReadTimeout());
            conn.setRequestMethod("GET");
            conn.connect();
            final String jsonStr = NetworkUtil.readInputStream(conn.getInputStream());
            if (conn.getResponseCode() == NetworkUtil.REQUEST_STATUS_CODE_FOR_SUCCESS && !TextUtils.isEmpty(jsonStr)) {
                final JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);
                if (jsonObj.has("up_host")) {
                    setUpHost(context, jsonObj.optString("up_host"));
                }
                if (jsonObj.has("up_backup_host")) {
                    setUpBackupHost(context, jsonObj.optString("up_backup_host"));
                }
                if (jsonObj.has("up_ip")) {
                    setUpIp(context, jsonObj.optString("up_ip"));
                }
                if (jsonObj.has("put_threshold")) {
                    setPutThreshold(context, jsonObj.optString("put_threshold"));
                }
            }
        } catch (final Exception e) {
            // stored or default configuration stays in use
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Receives the outcome of loadToken; TokenCallbackHandler implements it to start an upload or
     * report a failure.
     */
    public interface TokenCallback {

        void onCheckTokenSuccess(final String token);

        void onCheckTokenFail();
    }
}
