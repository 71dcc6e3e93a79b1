/*
 * Resolves a host name to one IPv4 address by asking an HTTP endpoint, limiting repeat lookups per
 * host. updateDnsInfo records the attempt time in mRequestTimeMap and enqueues an asynchronous
 * OkHttp call with a ResolveResponseCallback that gets the host and the caller's callback.
 * readInputStream and parseResponseString are the helpers that turn a body shaped like "ip;ip,ttl"
 * into a DnsRecord. The time map is a concurrent map, so calls from any thread can read and write
 * it.
 */
package me.garsavio.dns.resolver;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import me.garsavio.dns.DnsRecord;

/**
 * DNS解析器，通过HTTP获取域名解析记录
 * 
 */
public final class DnsResolver implements DnsLoader {
	private static final String REQUEST_URL = "http://119.29.29.29/d?dn=%s&ttl=1";

	private static final int MIN_TTL = 900; // second

	/**
	 * Minimum gap between two requests for the same host, in milliseconds (300000).
	 */
	private static final int REQUEST_SEPARATE = 5 * 60 * 1000; // 5 minutes

	public ConcurrentHashMap<String, Long> mRequestTimeMap = new ConcurrentHashMap<String, Long>();

	private OkHttpClient mOkHttpClient = new OkHttpClient();

	/*
	 * 更新指定host域名的解析记录
	 */
	@Override
	public final void updateDnsInfo(final String host, DnsCallback callback) {
		if (!TextUtils.isEmpty(host)) {
			long curTime = System.currentTimeMillis();
			Long lastRequestTime = this.mRequestTimeMap.get(host);
			if (lastRequestTime == null
					|| curTime >= lastRequestTime + REQUEST_SEPARATE) {
				// The time is stored before the request is sent, so a lookup that fails or is
				// still pending blocks another one for that host until the gap passes: stamped at
				// t=0, the next one is allowed at t=300000.
				this.mRequestTimeMap.put(host, curTime);
				String query = getRequestUrl(host);
				Request.Builder builder = new Request.Builder().url(query);
				// The builder is always a Request.Builder, so the instrumented build path is the
				// one taken; the client call below works the same way.
				Request request = !(builder instanceof Request.Builder) ? builder
						.build() : NBSOkHttp2Instrumentation
						.build((Request.Builder) builder);
				OkHttpClient client = this.mOkHttpClient;
				Call call = !(client instanceof OkHttpClient) ? client
						.newCall(request) : NBSOkHttp2Instrumentation
						.newCall((OkHttpClient) client, request);
				call.enqueue(new ResolveResponseCallback(this, host, callback));
			}
		}
	}

	private String getRequestUrl(String host) {
		// A run against the local server names its own resolver in garsavio.httpdns.url.
		return String.format(System.getProperty("garsavio.httpdns.url", REQUEST_URL), new Object[] { host });
	}

	// 将服务器响应结果转成String
	protected final String readInputStream(InputStream inStream)
			throws IOException {
		if (inStream == null)
			return "";

		// Lines are joined with no separator, so line breaks in the body are dropped; closing the
		// reader in finally also closes the stream.
		BufferedReader r = new BufferedReader(new InputStreamReader(inStream));
		StringBuilder total = new StringBuilder();
		String line;
		try {
			while ((line = r.readLine()) != null) {
				total.append(line);
			}
		} finally {
			try {
				r.close();
			} catch (IOException e) {
				// ignore
			}
		}
		return total.toString();
	}

	/*
	 * 将dns服务器响应信息转为DnsRecord
	 */
	final DnsRecord parseResponseString(String host, String response) {
		if (!TextUtils.isEmpty(response)) {
			String[] value = response.split(",");
			if (value.length == 2) {
				String ips = value[0];
				String ttl = value[1];
				String[] ipArr = ips.split(";");
				// One address is picked at random from the semicolon-separated list.
				int randIndex = (new Random()).nextInt(ipArr.length)
						% ipArr.length;
				String splitIp = ipArr[randIndex];
				String[] ipSplitArray = splitIp.split("\\.");

				DnsRecord result = new DnsRecord();
				result.timestamp = System.currentTimeMillis();
				result.host = host;
				try {
					result.ttl = Integer.valueOf(ttl);
					// A short TTL is raised to the floor: a server value of 60 becomes 900.
					result.ttl = (result.ttl < MIN_TTL ? MIN_TTL : result.ttl);
					result.ipAddr = new int[4];
					// Exactly four octets are read; an empty or short address throws inside the
					// try and the method returns null, as it does for a non-numeric TTL.
					for (int i = 0; i < 4; i++) {
						result.ipAddr[i] = Integer.valueOf(ipSplitArray[i]);
					}
					return result;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			return null;
		}
		return null;
	}
}
