/*
 * Holds one report ping: target URL, query data, optional body text, retry count, a repeatable
 * flag and the key of its saved copy. serialize and parse turn it into and out of one string with
 * a fixed separator between fields. The data map and the key are left out of that string, so a
 * restored record gets its key from the preference entry.
 */
package com.talsarel.ads.net;

import android.text.TextUtils;

import com.talsarel.ads.util.StringUtils;

import java.util.Map;

public final class PingRecord {
	private int repeatCount;
	private String url;
	private Map<String, String> data;
	private boolean repeatable;
	private String extra;
	private String key;

	public final void setKey(String key) {
		this.key = key;
	}

	public final Map<String, String> getData() {
		return data;
	}

	public final String getExtra() {
		return extra;
	}

	public final String getKey() {
		return this.key;
	}

	public final void incrementRepeatCount() {
		repeatCount++;
	}

	public final boolean isRepeatable() {
		return repeatable;
	}

	/**
	 * For example, count 2, URL "u", flag false and no extra give "2", separator, "u", separator,
	 * "false", separator, ending in the separator.
	 */
	public final String serialize() {
		StringBuilder sb = new StringBuilder();
		sb.append(repeatCount).append("tencent_ads_reportevent").append(url)
				.append("tencent_ads_reportevent").append(repeatable)
				.append("tencent_ads_reportevent");
		if (!TextUtils.isEmpty(this.extra)) {
			sb.append(this.extra);
		}
		return sb.toString();
	}

	public final int getRepeatCount() {
		return repeatCount;
	}

	public final String getUrl() {
		return url;
	}

	public final void setData(Map<String, String> data) {
		this.data = data;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public static PingRecord parse(String src) {
		PingRecord result = null;
		if (!TextUtils.isEmpty(src)) {
			// items[0]: repeat count, items[1]: url, items[2]: repeatable, items[3]: extra
			String[] items = src.split("tencent_ads_reportevent");
			// split drops trailing empty strings, so a record without extra yields three items and
			// extra stays null. Fewer than three items makes parse return null.
			if (items.length >= 3) {
				result = new PingRecord();
				// A count that is not numeric stays 0.
				if (StringUtils.isNumeric(items[0])) {
					result.repeatCount = Integer.parseInt(items[0]);
				}
				result.url = items[1];
				result.repeatable = "true".equals(items[2]);
				if (items.length > 3) {
					result.extra = items[3];
				}

			}

		}
		return result;
	}

}
