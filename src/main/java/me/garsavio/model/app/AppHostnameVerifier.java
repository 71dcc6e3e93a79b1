/*
 * Hostname verifier that holds a GarsavioApp reference but never reads it, so hostname checks are
 * decided by HttpsURLConnection's default verifier alone.
 */
package me.garsavio.model.app;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AppHostnameVerifier implements HostnameVerifier {
	
	final GarsavioApp app;
	
	AppHostnameVerifier(GarsavioApp app) {
		this.app = app;
	}
	

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		// delegate to the platform's standard hostname check
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
