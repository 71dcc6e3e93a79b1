/*
 * Implements HttpGenerator on top of HttpURLConnection. getUrl and postUrl each build a configured
 * connection with generateHttpUrlConnection and send any body. They then hand the connection to
 * getDataFromConnection, which reads the reply through readInputStream (from the error stream for
 * failing statuses) and pairs it with the status code in an AuthTaskResult. Failures before a
 * reply is read become a result carrying only a message string. Every connection that was created
 * is disconnected before the result is returned.
 */
package me.garsavio.net;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import me.garsavio.auth.result.AuthTaskResult;

/**
 * Http处理的默认实现
 */
public final class DefaultHttpGenerator implements HttpGenerator {
    @Override
    public final AuthTaskResult getUrl(URL url, Map<String, String> extraHeaders) {
        AuthTaskResult result;
        // A null connection means setup threw inside generateHttpUrlConnection; the caller then
        // gets a message-only result.
        HttpURLConnection connection = this.generateHttpUrlConnection(url, "GET", extraHeaders);
        if (connection == null)
            result = new AuthTaskResult("创建网络连接失败");
        else {
            connection.setDoInput(true);
            result = this.getDataFromConnection(connection);
            connection.disconnect();
        }
        return result;
    }

    @Override
    public final AuthTaskResult postUrl(URL url, byte[] postData, Map<String, String> extraHeaders) {
        AuthTaskResult result;
        HttpURLConnection connection = this.generateHttpUrlConnection(url, "POST", extraHeaders);
        if (connection == null)
            result = new AuthTaskResult("创建网络连接失败");
        else {
            // Output must be enabled before getOutputStream is called. Writing the body implicitly
            // connects, so the later connect() in getDataFromConnection has no further effect.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            try {
                connection.getOutputStream().write(postData);
            } catch (IOException e) {
                e.printStackTrace();
                connection.disconnect();
                return new AuthTaskResult("和服务器通讯失败");
            }
            result = this.getDataFromConnection(connection);
            connection.disconnect();
        }
        return result;
    }


    /**
     * 从指定网络连接中获取数据。
     *
     * @param connection 要用的网络连接
     * @return 返回的服务器结果
     */
    private AuthTaskResult getDataFromConnection(HttpURLConnection connection) {
        String result;
        InputStream in;
        int code;

        try {
            // getInputStream throws for error statuses such as 404 or 500, so the catch reads the
            // body from getErrorStream instead.
            connection.connect();
            in = connection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            in = connection.getErrorStream();
            // When there is no error stream, getResponseCode decides whether any reply exists. If
            // it throws, nothing came back. If it succeeds, in stays null and readInputStream
            // yields an empty body alongside that status.
            if (in == null) {
                try {
                    connection.getResponseCode();
                } catch (IOException noResponse) {
                    return new AuthTaskResult("和服务器通讯失败");
                }
            }
        }

        try {
            result = this.readInputStream(in);
            connection.disconnect();
            code = 401;
        } catch (Exception e) {
            return new AuthTaskResult("和服务器通讯失败");
        }
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            // 取不到响应码时保留401
        }
        // Example: a 404 reply whose error body has the lines "a" and "b" yields code 404 and body
        // "ab"; the two null arguments are left unset here.
        return new AuthTaskResult(code, null, result, null);
    }

    /**
     * 生成网络连接
     *
     * @param url     要连接的Url
     * @param method  请求方法（GET/POST）
     * @param headers 请求附带的头信息
     * @return 生成的网络连接
     */
    public final HttpURLConnection generateHttpUrlConnection(
            URL url,
            String method,
            Map<String, String> headers) {
        HttpURLConnection res;

        try {
            // 根据URL创建一个网络连接，但不要连接
            res = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

            //判断是否https
            if (url.getProtocol().equals("https")) {
                // Only https connections get SystemHostnameVerifier; plain http connections are
                // left as opened.
                HttpsURLConnection https = (HttpsURLConnection) res;
                //使用系统默认的主机名称验证
                https.setHostnameVerifier(new SystemHostnameVerifier(this));
            }
            // 3000 ms limits only the connect phase; no read timeout is set here.
            res.setConnectTimeout(3000);
            // An unsupported method name throws ProtocolException, which is caught below, so the
            // method returns null.
            res.setRequestMethod(method);
            res.setUseCaches(false);
            res.setInstanceFollowRedirects(true);
            // headers may be null; each entry replaces any earlier value for the same key.
            if (headers != null)
                for (String key : headers.keySet())
                    res.setRequestProperty(key, headers.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }

        return res;
    }

    /**
     * 阅读指定的Http的流并返回成字符串。
     *
     * @param in 要读的流。
     * @return 流中的内容的字符串形式。
     * @throws IOException 读取失败。
     */
    protected final String readInputStream(InputStream in) throws IOException {
        // A null stream, as from an error reply without a body, reads as an empty string rather
        // than failing.
        if (in == null) return "";
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        StringBuilder buf = new StringBuilder();
        try {
            String line;
            // readLine drops line terminators, so multi-line bodies are joined: the lines "a" and
            // "b" become "ab". Decoding uses the platform default charset.
            while ((line = r.readLine()) != null)
                buf.append(line);
        } catch (IOException e) {
            // Read errors reach the caller after finally has closed the reader; errors from close
            // itself are ignored.
            throw e;
        } finally {
            try {
                r.close();
            } catch (IOException e) {

            }
        }
        return buf.toString();
    }
}
