/*
 * Holds the static settings shared by the uploader subclasses: the CRLF separator for multipart
 * bodies, and connect and read timeouts in milliseconds (3000 and 60000 by default) that can be
 * changed at runtime.
 */
package me.garsavio.common.util;

public class HttpConfig {
	protected static final String LINE_FEED = "\r\n";
	protected static int CONN_TIMEOUT = 3000;
	protected static int READ_TIMEOUT = 60000;

	public static void setConnTimeout( final int connTimeout ) {
		CONN_TIMEOUT = connTimeout;
	}

	public static int getConnTimeout() {
		return CONN_TIMEOUT;
	}

	public static void setReadTimeout( final int readTimeout ) {
		READ_TIMEOUT = readTimeout;
	}

	public static int getReadTimeout() {
		return READ_TIMEOUT;
	}
}
