/*
 * Handles the HTTP reply to a host lookup by reading the body into a string through the resolver
 * and parsing it into a record. A parsed record goes to the caller's callback, and the resolver's
 * request time for that host is reset.
 */
package me.garsavio.dns.resolver;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

import me.garsavio.dns.DnsRecord;

final class ResolveResponseCallback implements Callback {

	final DnsResolver resolver;

	final String host;

	final DnsCallback callback;

	ResolveResponseCallback(DnsResolver resolver, String host,
			DnsCallback callback) {
		this.resolver = resolver;
		this.host = host;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Request request, IOException e) {
		new StringBuilder("get ip for host(").append(this.host)
				.append(") failed");
	}

	@Override
	public final void onResponse(Response response) throws IOException {
		InputStream is = response.body().byteStream();
		String dnsResponse = resolver.readInputStream(is);
		new StringBuilder("get ip for host(").append(this.host)
				.append(") success :").append(dnsResponse);
		DnsRecord record = resolver.parseResponseString(this.host, dnsResponse);
		if (record != null) {
			if (callback != null) {
				callback.onSuccess(record);
			}
			// Only a parsed record resets the host's entry to 0; a null parse leaves the entry as
			// it was.
			resolver.mRequestTimeMap.put(this.host, 0L);
		}
	}
}
