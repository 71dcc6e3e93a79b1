/*
 * Builds report pings for ad clicks, exposures and errors and hands them to PingService. Click and
 * exposure pings go to the configured exposure URL, and error pings go to the monitor URL. Each
 * carries request id, time in seconds, app id, location and device id in a data map that
 * PingOnceTask later turns into the query. Every click or monitor URL listed on the ad is also
 * sent as its own bare ping.
 */
package com.talsarel.ads.report;

import com.talsarel.ads.config.AdConfig;
import com.talsarel.ads.net.PingRecord;
import com.talsarel.ads.net.PingService;
import com.talsarel.ads.request.AdData;
import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.AdLog;

import java.util.HashMap;
import java.util.Map;

public final class AdReporter {
	public static void doClickPing(int adType, int adSpaceId, String source,
			String reqId, AdData ad) {
		int orderId = ad.orderId;
		AdLog.info("AdPing", "doClickPing");
		doPing(adType, adSpaceId, orderId, source, reqId, "");
		if (ad != null && ad.clickUrls != null) {
			// Each listed URL becomes a separate ping, so each one fails and retries on its own.
			for (String url : ad.clickUrls) {
				sendUrl(url);
			}
		}
	}

	private static void doExposurePing(int adType, int adSpaceId, int orderId,
			String source, String reqId) {
		AdLog.info("AdPing", "doExposurePing");
		doPing(adType, adSpaceId, orderId, source, reqId, "");
	}

	private static void doPing(int adType, int adSpaceId, int orderId,
			String source, String reqId, String type) {
		AdLog.info("AdPing", "doPing type:" + type);
		PingRecord record = new PingRecord();
		Map<String, String> data = new HashMap<String, String>();

		data.put("", type);
		data.put("reqid", reqId);
		long millis = System.currentTimeMillis();
		// Whole seconds: 1234567 ms gives "1234".
		long curTimeInSec = millis / 1000;
		data.put("time", String.valueOf(curTimeInSec));
		data.put("appid", AdConstants.APPID);
		data.put("", String.valueOf(adType));
		data.put("pid", String.valueOf(adSpaceId));
		data.put("", String.valueOf(orderId));
		data.put("locid", source);
		data.put("", "2");
		data.put("did", AdConfig.getInstance().did);

		record.setUrl(AdConfig.getInstance().expoUrl);
		record.setData(data);
		PingService.getInstance().enqueue(record);
	}

	public static void doErrorPing(int errorCode, int adType, String source,
			String reqId) {
		AdLog.info("AdPing", "doPing error:" + errorCode);
		PingRecord record = new PingRecord();
		Map<String, String> data = new HashMap<String, String>();

		data.put("error", String.valueOf(errorCode));
		data.put("", "");
		data.put("reqid", reqId);
		long millis = System.currentTimeMillis();
		long curTimeInSec = millis / 1000;
		data.put("time", String.valueOf(curTimeInSec));
		data.put("appid", AdConstants.APPID);
		data.put("", String.valueOf(adType));
		// Error pings carry "0" as the space id.
		data.put("pid", "0");
		data.put("locid", source);
		data.put("", "2");
		data.put("did", AdConfig.getInstance().did);

		record.setUrl(AdConfig.getInstance().monitorUrl);
		record.setData(data);
		PingService.getInstance().enqueue(record);
	}

	public static void reportExposure(int adType, int adSpaceId, String source,
			String reqId, AdData ad) {
		// The exposure ping needs the ad's order id, so it is sent only when an ad is given.
		if (ad != null)
		{
			doExposurePing(adType, adSpaceId, ad.orderId, source, reqId);
		}
		if (ad != null && ad.monitorUrls != null) {
			for (String url : ad.monitorUrls) {
				sendUrl(url);
			}
		}
	}

	/**
	 * Sends a record with no data and no extra, so PingOnceTask fetches the URL without a body.
	 */
	private static void sendUrl(String url) {
		PingRecord ping = new PingRecord();
		ping.setUrl(url);
		PingService.getInstance().enqueue(ping);
	}

	public static void reportExposureDefault(int adType, int adSpaceId,
			String source, String reqId) {
		// Sends an exposure ping with the fixed order id 90 when no ad object is at hand.
		doExposurePing(adType, adSpaceId, 90, source, reqId);
	}
}
