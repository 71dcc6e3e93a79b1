/*
 * Sends one ping on a pool thread and passes it to PingService's retry path if it fails. A record
 * with extra text is posted with that text. Otherwise its data map is built into the URL and
 * fetched. On failure the record is queued, saved under a fresh key and the retry scheduler is
 * started.
 */
package com.talsarel.ads.net;

import android.content.Context;
import android.text.TextUtils;

import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.StringUtils;

final class PingOnceTask implements Runnable {

	final PingService service;
	final PingRecord record;

	@Override
	public final void run() {

		if (record != null) {

			PingRecord ping = this.record;
			boolean result = false;
			if (ping != null) {
				AdLog.debug("httpUtil", "start ping, url:" + ping.getUrl());
				if (!TextUtils.isEmpty(ping.getExtra())) {
					result = XmlFetcher
							.postPing(ping.getUrl(), ping.getExtra());
				} else {
					String url = XmlFetcher.buildUrl(ping.getUrl(),
							ping.getData());
					if (!XmlFetcher.ping(url)) {
						// Keeping the built URL lets retries request it as it is, without
						// rebuilding it from the data map.
						ping.setUrl(url);
						result = false;
					} else {
						result = true;
					}
				}
			}

			if (!result) 
			{
				service.pendingQueue.offer(record);
				
				if (service.prefs == null)
				{
					service.prefs = StringUtils.appContext.getSharedPreferences(
							"ads.ping.persistence.fail.new", Context.MODE_PRIVATE);
				}
				if (record != null)
				{
					// Millisecond time followed by a number from 0 to 255. For example, time 1234
					// and 42 give "123442", so two failures in the same millisecond rarely share a
					// key.
					String key = System.currentTimeMillis() + String.valueOf(PingService.random.nextInt() & 0xff);
					record.setKey(key);				
					service.prefs.edit().putString(key, record.serialize()).commit();
				}
				service.startScheduler();

				return;

			}
		}

	}

	PingOnceTask(final PingService service, final PingRecord record) {
		this.service = service;
		this.record = record;
	}
}
