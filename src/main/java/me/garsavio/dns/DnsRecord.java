/*
 * Holds one IPv4 answer for a host together with when it was stored and how long it lives, and
 * formats or range-checks its four octets.
 */
package me.garsavio.dns;

/**
 * dns记录，封装域名记录结果
 * 
 */
public final class DnsRecord {
	public String host;

	public long timestamp;

	public int ttl; // second

	public int[] ipAddr = new int[4];

	public final boolean isExpired() {
		// ttl is in seconds, so a ttl of 60 expires 60000 ms after timestamp.
		return System.currentTimeMillis() > this.timestamp + this.ttl * 1000;
	}

	public final String getIpStr() {
		StringBuilder ipBuilder = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			ipBuilder.append(this.ipAddr[i]);
			ipBuilder.append(".");
		}
		ipBuilder.append(this.ipAddr[3]);
		return ipBuilder.toString();
	}

	public final boolean isIpValid() {
		boolean result = false;
		if (this.ipAddr != null && this.ipAddr.length == 4) {
			result = true;
			for (int i : this.ipAddr) {
				if (i < 0 || i > 255) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
}
