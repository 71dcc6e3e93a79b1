/*
 * Keeps a per-host cache of DNS records fetched over HTTP. preloadHost starts lookups early.
 * getIpByHost answers from the cache and starts a new lookup when a record is missing or expired.
 * DnsRecordCallback stores results in mDnsMap. needsLookup keeps empty hosts, localhost and IP
 * literals out of every path.
 */
package me.garsavio.dns;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import me.garsavio.dns.resolver.DnsLoader;
import me.garsavio.dns.resolver.DnsResolver;

/**
 * HTTP DNS服务：缓存各域名通过HTTP查询到的解析记录，过期后重新查询
 * 
 */
public final class HttpDnsService {
	private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

	private static HttpDnsService sInstance = null;

	/**
	 * 域名到解析记录，由DnsRecordCallback写入
	 */
	final ConcurrentHashMap<String, DnsRecord> mDnsMap = new ConcurrentHashMap<String, DnsRecord>();

	private final DnsLoader mDnsLoader = new DnsResolver();

	public static synchronized HttpDnsService getInstance() {
		if (sInstance == null) {
			sInstance = new HttpDnsService();
		}
		return sInstance;
	}

	private HttpDnsService() {
	}

	/**
	 * 预先查询这些域名；IP地址和localhost不需要解析，跳过
	 */
	public final void preloadHost(List<String> hosts) {
		if (hosts == null) {
			return;
		}
		for (String host : hosts) {
			if (needsLookup(host)) {
				mDnsLoader.updateDnsInfo(host, new DnsRecordCallback(this, host));
			}
		}
	}

	/**
	 * 返回缓存中有效的IP；没有记录或记录已过期时返回null，过期时同时发起一次新的查询
	 */
	public final String getIpByHost(String host) {
		if (!needsLookup(host)) {
			return null;
		}
		DnsRecord record = mDnsMap.get(host);
		if (record == null || record.isExpired()) {
			mDnsLoader.updateDnsInfo(host, new DnsRecordCallback(this, host));
			// Returns null although a lookup was just started; its result, stored by
			// DnsRecordCallback, only serves later calls.
			return null;
		}
		return record.isIpValid() ? record.getIpStr() : null;
	}

	static boolean needsLookup(String host) {
		// A host containing ':' is taken as an IPv6 literal or host:port and not looked up.
		return !TextUtils.isEmpty(host) && !"localhost".equalsIgnoreCase(host)
				&& !IPV4.matcher(host).matches() && host.indexOf(':') < 0;
	}
}
