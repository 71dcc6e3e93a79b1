/*
 * X509 trust manager that keeps a reference to the TlsSocketFactory it was created with.
 */
package me.garsavio.g7network;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	/**
	 * Set once in the constructor and not read by any method of this class.
	 */
	final TlsSocketFactory socketFactory;

	TrustAllManager(TlsSocketFactory factory) {
		this.socketFactory = factory;
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Returns null rather than an empty array of issuers.
		return null;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	}
}
