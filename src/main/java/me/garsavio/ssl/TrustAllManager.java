/*
 * Wraps the platform's default X509 trust manager and forwards every issuer query and every client
 * or server certificate check to it unchanged, so it accepts and rejects exactly what the default
 * does.
 */
package me.garsavio.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
	private final X509TrustManager delegate = defaultTrustManager();

	/**
	 * Initialising the factory with a null KeyStore loads the system default trust store, and the
	 * first X509TrustManager it offers is used. If setup fails or none is offered, an
	 * IllegalStateException is thrown when the field is initialised during construction.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			final TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			factory.init( (KeyStore) null );
			for( final TrustManager tm : factory.getTrustManagers() ){
				if( tm instanceof X509TrustManager ){
					return (X509TrustManager) tm;
				}
			}
		} catch ( final GeneralSecurityException e ) {
			throw new IllegalStateException( e );
		}
		throw new IllegalStateException( "No X509TrustManager available" );
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	@Override
	public final void checkClientTrusted( final X509Certificate[] certs, final String authType ) throws CertificateException {
		delegate.checkClientTrusted( certs, authType );
	}

	@Override
	public final void checkServerTrusted( final X509Certificate[] certs, final String authType ) throws CertificateException {
		delegate.checkServerTrusted( certs, authType );
	}
}
