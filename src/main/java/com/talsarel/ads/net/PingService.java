/*
 * Singleton that sends report pings and keeps failed ones for retry. getInstance builds it once
 * and creates the send pool. It then reloads records saved in the failure preferences into the
 * pending queue and starts the retry scheduler if any were found. enqueue runs a PingOnceTask on
 * the pool. PingOnceTask and PingQueueTask share the queue, preferences and scheduler through
 * package-private fields.
 */
package com.talsarel.ads.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PingService {
	private ThreadPoolExecutor executor;
	/**
	 * A concurrent queue, because pool threads and the scheduler thread add and remove records at
	 * the same time.
	 */
	Queue<PingRecord> pendingQueue = new ConcurrentLinkedQueue<PingRecord>();
	SharedPreferences prefs;
	ScheduledThreadPoolExecutor scheduler;
	final static Random random = new Random();

	private PingService() {
	}

	private static PingService instance = null;

	public static synchronized PingService getInstance() {
		if (instance == null) {
			instance = new PingService();
			instance.initThreadPool();
			List<PingRecord> records = instance.loadPersistedPings();
			if (records != null && !records.isEmpty()) {
				instance.pendingQueue.addAll(records);
				instance.startScheduler();
			}

		}
		return instance;
	}
	
	void startScheduler()
	{
		// A new single-thread scheduler is made only when none is running. Its first run comes
		// after 1 second, then every 300 seconds.
		if (scheduler == null || scheduler.isShutdown())
		{
			scheduler = new ScheduledThreadPoolExecutor(1);
			PingQueueTask task = new PingQueueTask(this);
			scheduler.scheduleAtFixedRate(task, 1, 300, TimeUnit.SECONDS);
		}
	}

	private void initThreadPool() {
		AdLog.debug("PingService", "initThreadPool");
		// Two core threads. A third starts only once 20 tasks are waiting, and it ends after 2
		// idle seconds. When the queue and threads are full, the oldest waiting ping is discarded.
		executor = new ThreadPoolExecutor(2, 3, 2, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(20),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	private List<PingRecord> loadPersistedPings() {
		if (prefs == null)
		{
			prefs = StringUtils.appContext.getSharedPreferences(
					"ads.ping.persistence.fail.new", Context.MODE_PRIVATE);
		}
		// Every entry in this file is treated as a saved record. Values that fail to parse are
		// skipped but stay stored.
		Map<String, ?> all = prefs.getAll();
		if (all.isEmpty()) {
			return null;
		}
		List<PingRecord> records = new ArrayList<PingRecord>();
		Set<?> entrySet = all.entrySet();
		Iterator<?> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator
					.next();
			if (entry != null) {
				PingRecord parse = PingRecord.parse(String.valueOf(entry
						.getValue()));
				if (parse != null) {
					parse.setKey(entry.getKey());
					records.add(parse);
				}
			}
		}
		return records;
	}

	public final void enqueue(PingRecord record) {
		PingOnceTask task = new PingOnceTask(this, record);
		// If the pool is not running, or execute throws, the ping is dropped without notice.
		if (this.executor != null && !this.executor.isShutdown()) {
			try {
				this.executor.execute(task);
			} catch (Throwable t) {
				// ignore
			}
		}

	}
}
