/*
 * AdRequest passes an AdData to onSuccess and a message string to onError.
 */
package com.talsarel.ads.net;

public interface RequestCallback {
	public void onSuccess(final Object object);
	public void onError(final String errorInfo);
}
