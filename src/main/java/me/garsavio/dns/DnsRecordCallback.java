/*
 * Stores each successfully resolved record in the service's shared mDnsMap under the requested
 * host; failures leave the map unchanged.
 */
package me.garsavio.dns;

import me.garsavio.dns.resolver.DnsCallback;

final class DnsRecordCallback implements DnsCallback {

	final HttpDnsService resolver;

	final String host;

	DnsRecordCallback(HttpDnsService resolver, String host) {
		this.resolver = resolver;
		this.host = host;
	}

	@Override
	public final void onSuccess(DnsRecord record) {
		this.resolver.mDnsMap.put(this.host, record);
	}

	@Override
	public final void onFail(Exception e) {
	}
}
