package me.garsavio.GarsavioDoctor.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// The custom Dns only resolves addresses, so the certificate is still checked against the real host name.
final class DefaultHostnameVerifier implements HostnameVerifier {
    /**
     * Defers to the platform default, so a certificate that does not match the host name is still
     * rejected.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
