/*
 * Receives the outcome of one lookup: a record or an exception.
 */
package me.garsavio.dns.resolver;

import me.garsavio.dns.DnsRecord;

/**
 * DNS解析器回调接口
 * 
 */
public interface DnsCallback {
	public void onSuccess(DnsRecord record);

	public void onFail(Exception e);
}
