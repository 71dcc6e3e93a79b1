/*
 * Checks host names for the HTTPS connections DefaultHttpGenerator opens, by fetching
 * HttpsURLConnection's default verifier on each call, so a default replaced later takes effect
 * immediately.
 */
package me.garsavio.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 按系统默认规则校验主机名
 */
final class SystemHostnameVerifier implements HostnameVerifier {
    final DefaultHttpGenerator generator;

    SystemHostnameVerifier(DefaultHttpGenerator generator) {
        this.generator = generator;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
