/*
 * Runs on PingService's scheduler and retries each record that was pending when the run began.
 * Each try raises the record's count. A success, or a failure once the count reaches 5, deletes
 * the saved copy. An earlier failure requeues the record and rewrites the copy so the new count
 * survives a restart. Nothing is tried while no network is connected.
 */
package com.talsarel.ads.net;

import android.content.Context;
import android.text.TextUtils;

import com.talsarel.ads.util.DeviceInfo;
import com.talsarel.ads.util.StringUtils;

final class PingQueueTask implements Runnable {
	final PingService service;

	PingQueueTask(PingService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (!DeviceInfo.isNetworkConnected()) {
			return;
		}
		// Taking the size first limits the loop to records present now, so records requeued during
		// this run wait for the next run instead of cycling endlessly.
		int size = service.pendingQueue.size();
		
		if (size == 0)
		{
			// An empty queue stops the scheduler, and PingService.startScheduler makes a new one
			// when a later ping fails.
			if (service.scheduler != null && !service.scheduler.isShutdown())
			{
				service.scheduler.shutdown();
			}
		}

		while (size-- > 0) {
			PingRecord record = service.pendingQueue.poll();
			if (record == null) {
				continue;
			}

			record.incrementRepeatCount();

			String url = record.getUrl();

			boolean succeeded;
			if (!TextUtils.isEmpty(record.getExtra())) {
				succeeded = XmlFetcher.postPing(url, record.getExtra());
			} else {
				// A repeatable record gets its count appended: URL "u" is requested as "u1" on the
				// first retry and "u2" on the second, while the stored URL stays "u".
				if (record.isRepeatable() && record.getRepeatCount() > 0) {
					url += "" + record.getRepeatCount();
				}
				succeeded = XmlFetcher.ping(url);
			}
			if (!succeeded) {
				// The count was already raised above, so a record whose count reaches 5 is dropped
				// from both the queue and the preferences.
				if (record.getRepeatCount() < 5) {
					service.pendingQueue.offer(record);
					if (service.prefs == null) {
						service.prefs = StringUtils.appContext
								.getSharedPreferences(
										"ads.ping.persistence.fail.new", Context.MODE_PRIVATE);
					}
					// A record with no key is requeued in memory only.
					if (!TextUtils.isEmpty(record.getKey())) {
						service.prefs.edit()
								.putString(record.getKey(), record.serialize())
								.commit();
					}
				}

				else {

					if (service.prefs == null) {
						service.prefs = StringUtils.appContext
								.getSharedPreferences(
										"ads.ping.persistence.fail.new", Context.MODE_PRIVATE);
					}
					if (!TextUtils.isEmpty(record.getKey())) {
						service.prefs.edit().remove(record.getKey()).commit();
					}
				}
			}

			else {
				if (service.prefs == null) {
					service.prefs = StringUtils.appContext
							.getSharedPreferences("ads.ping.persistence.fail.new", Context.MODE_PRIVATE);
				}
				if (!TextUtils.isEmpty(record.getKey())) {
					service.prefs.edit().remove(record.getKey()).commit();
				}
			}
		}
	}
}
