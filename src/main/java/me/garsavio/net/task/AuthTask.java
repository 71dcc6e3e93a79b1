/*
 * Base of the auth requests. A subclass gives the path, the form fields and the result object;
 * doInBackground builds the URL with buildUrl, URL-encodes the fields from getPostParams into a
 * form body and posts it through CYAuth's HTTP proxy. When the status is OK, the raw body is
 * parsed and handed to onResultParsed; onPostExecute then gives the result, failed or not, to the
 * callback. Subclasses build their fields with form and param.
 */
package me.garsavio.net.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.garsavio.auth.CYAuth;
import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.net.ResourceIds;

/**
 * 认证请求的基类：在后台把表单POST到认证服务器，成功（2xx）时用{@link #createResult()}解析返回内容，
 * 结果放在{@link AuthTaskResult#requestResult}中，最后在主线程交给回调。
 * 服务器地址取CYAuth.getHost()，未设置时按on_test取test_auth_host或online_auth_host。
 */
abstract class AuthTask extends AsyncTask<String, Void, AuthTaskResult> {

    protected final Context mContext;
    private final AuthCallback mCallback;

    AuthTask(Context context, AuthCallback callback) {
        // Only the application context is kept, so the task holds no reference to the calling
        // screen; subclasses read resources and save data through mContext.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    /**
     * 请求在认证服务器上的路径
     */
    protected abstract String getPath(Context context);

    /**
     * 要POST的表单字段，顺序即提交顺序
     *
     * @param params execute时传入的参数
     */
    protected abstract Map<String, String> getPostParams(String... params);

    /**
     * 用来解析成功返回内容的对象
     */
    protected abstract ParseResult createResult();

    /**
     * 附加在路径后的查询串（不含'?'）
     */
    protected String getExtraQuery() {
        return null;
    }

    /**
     * 请求成功时在后台线程调用，可以记录返回的数据
     */
    protected void onResultParsed(ParseResult result) {
    }

    @Override
    protected AuthTaskResult doInBackground(String... params) {
        URL url;
        try {
            url = new URL(buildUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Error results carry only a message, and no request is sent.
            return new AuthTaskResult("服务器地址错误");
        }
        byte[] data;
        try {
            data = encodeForm(getPostParams(params)).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new AuthTaskResult("请求参数错误");
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        // Failed statuses come back unparsed with requestResult never assigned here, so callbacks
        // must check the status before reading it.
        AuthTaskResult result = CYAuth.getHttpProxy().postUrl(url, data, headers);
        if (result.isStatusOK()) {
            ParseResult parsed = createResult();
            if (parsed != null) {
                // The object fromString returns, not the one createResult made, is what
                // onResultParsed sees and what gets stored. Both happen on the background thread.
                parsed = parsed.fromString(result.rawString);
                onResultParsed(parsed);
            }
            // When createResult gives null, requestResult is null even though the status was OK.
            result.requestResult = parsed;
        }
        return result;
    }

    @Override
    protected void onPostExecute(AuthTaskResult result) {
        if (mCallback != null) {
            mCallback.onAuthTaskReturn(result);
        }
    }

    /**
     * host + path + 公共参数（应用、版本、渠道、设备ID）
     */
    final String buildUrl() {
        String host = CYAuth.getHost();
        if (TextUtils.isEmpty(host)) {
            boolean onTest = mContext.getResources().getBoolean(ResourceIds.IntegerIds.on_test);
            host = mContext.getString(onTest ? ResourceIds.StringIds.test_auth_host
                    : ResourceIds.StringIds.online_auth_host);
        }
        // Paths begin with "/", so a host ending in "/" would otherwise give "//api/…".
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String path = getPath(mContext);
        StringBuilder url = new StringBuilder(host).append(path);
        // A path that already has a query gets '&', so the common parameters join its query
        // instead of starting a second one.
        url.append(path.indexOf('?') < 0 ? '?' : '&');
        // The app id is appended as it is; the other values are URL-encoded with null sent as
        // empty, e.g. version "1.0 b" is sent as "1.0+b".
        url.append("app=").append(CYAuth.APP_ID)
                .append("&platform=android")
                .append("&version=").append(encode(CYAuth.API_VERSION))
                .append("&app_ver=").append(encode(CYAuth.APP_VERSION))
                .append("&vendor=").append(encode(CYAuth.VENDOR))
                .append("&device_id=").append(encode(CYAuth.DEVICE_ID));
        // The extra query is appended without encoding, so subclasses must encode its values
        // themselves.
        String extra = getExtraQuery();
        if (!TextUtils.isEmpty(extra)) {
            url.append('&').append(extra);
        }
        return url.toString();
    }

    static Map<String, String> form(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // Arguments pair up as key, value; an odd trailing key is dropped, e.g. form("a", "1",
        // "b") gives {a=1}. A repeated key keeps its first position with the last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * The parameter at index, or "" when the caller passed fewer.
     */
    static String param(String[] params, int index) {
        // Missing execute arguments are therefore posted as empty fields instead of throwing.
        return (params != null && index < params.length && params[index] != null) ? params[index] : "";
    }

    private static String encodeForm(Map<String, String> fields) {
        StringBuilder builder = new StringBuilder();
        if (fields != null) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                // '&' goes only between fields; a null or empty map gives an empty body.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
