/*
 * Contract for refreshing a host's DNS record, with the result delivered through a DnsCallback.
 */
package me.garsavio.dns.resolver;

public interface DnsLoader {
	public void updateDnsInfo(String host, DnsCallback callback);
}
