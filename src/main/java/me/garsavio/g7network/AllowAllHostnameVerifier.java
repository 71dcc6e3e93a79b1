package me.garsavio.g7network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String paramString, SSLSession paramSSLSession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
	}
}
