/*
 * Serves the HttpGenerator GET and POST calls on the HTTP-DNS client from HttpDnsHelper. Both
 * entry points share sendRequest. It sets the method, a user-agent header and any caller headers,
 * runs the call synchronously through the instrumentation wrapper, and reads the whole body into
 * one string. The result carries the status code and body, or a fixed error message if anything
 * throws.
 */
package me.garsavio.GarsavioDoctor.http;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import me.garsavio.model.app.HostConfig;
import me.garsavio.net.HttpGenerator;
import me.garsavio.auth.result.AuthTaskResult;

public final class OkHttpConnector implements HttpGenerator {
    /**
     * Every POST body is sent with this form content type, so postData has to be form encoded
     * already.
     */
    private static final MediaType MEDIATYPE_WWW_FORM = MediaType.parse("application/x-www-form-urlencoded");

    private Context mContext;

    public OkHttpConnector(Context context) {

        mContext = context;
    }

    @Override
    public final AuthTaskResult getUrl(URL url, Map<String, String> reqHeader) {

        return sendRequest(url, null, reqHeader, false);
    }

    @Override
    public final AuthTaskResult postUrl(URL url, byte[] postData, Map<String, String> reqHeader) {

        return sendRequest(url, postData, reqHeader, true);
    }

    private AuthTaskResult sendRequest(URL url, byte[] postData, Map<String, String> reqHeader, boolean isPostMethod) {
        AuthTaskResult res;
        OkHttpClient client = HttpDnsHelper.getHttpDnsClient(mContext);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        if (isPostMethod){
            RequestBody body = RequestBody.create(MEDIATYPE_WWW_FORM, postData);
            requestBuilder.post(body);
        }else{
            requestBuilder.get();
        }
        // Caller headers are added with addHeader after the user-agent. A caller-supplied
        // "user-agent" therefore adds a second value instead of replacing this one.
        requestBuilder.addHeader("user-agent", HostConfig.getUserAgent());
        if (reqHeader != null && !reqHeader.isEmpty()) {
            for (String key : reqHeader.keySet()) {
                requestBuilder.addHeader(key, reqHeader.get(key));
            }
        }

        try {
            // execute blocks the calling thread until the response arrives, so this cannot run on
            // the Android main thread.
            Response response = NBSOkHttp2Instrumentation.newCall(client, NBSOkHttp2Instrumentation.build(requestBuilder)).execute();
            String respContent = readInputStream(response.body().byteStream());
            int respStatusCode = response.code();
            // Status codes are passed through unjudged. A 500 still yields a result holding the
            // code and body.
            res =  new AuthTaskResult(respStatusCode, null, respContent, null);

        } catch (Exception e) {
            // Connection failures and body read failures both end up here.
            e.printStackTrace();
            res = new AuthTaskResult("和服务器通讯失败");
        }
        return res;
    }



    protected final String readInputStream(InputStream is) throws IOException {
        // A null stream gives an empty string.
        if (is == null) return "";

        // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                // readLine strips line breaks, so a body "a\nb" comes back as "ab".
                total.append(line);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                // Closing the reader also closes the response stream. A failure while closing is
                // ignored so it cannot hide the content already read.
                r.close();
            } catch (IOException e){
                //ignore exception
            }
        }
        return total.toString();
    }
}
