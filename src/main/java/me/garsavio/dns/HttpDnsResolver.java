/*
 * Resolves host names for OkHttp. A host in the given list gets the IPv4 address that
 * HttpDnsService has cached, as one InetAddress. Any other host, and a listed host with no cached
 * IP, goes to system DNS.
 */
package me.garsavio.dns;

import com.squareup.okhttp.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OkHttp的域名解析：列表中的域名优先使用HTTP DNS缓存的IP，其余（或缓存中没有的）交给系统解析
 * 
 */
public final class HttpDnsResolver implements Dns {
	private final List<String> mHosts;

	public HttpDnsResolver(List<String> hosts) {
		// A null list means no host uses HTTP DNS.
		mHosts = hosts == null ? new ArrayList<String>() : hosts;
	}

	@Override
	public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
		if (mHosts.contains(hostname)) {
			String ip = HttpDnsService.getInstance().getIpByHost(hostname);
			if (ip != null) {
				String[] parts = ip.split("\\.");
				byte[] addr = new byte[4];
				for (int i = 0; i < 4; i++) {
					addr[i] = (byte) Integer.parseInt(parts[i]);
				}
				return Collections.singletonList(InetAddress.getByAddress(hostname, addr));
			}
		}
		return Dns.SYSTEM.lookup(hostname);
	}
}
