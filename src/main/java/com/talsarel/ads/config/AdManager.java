package com.talsarel.ads.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talsarel.ads.net.XmlFetcher;
import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.StringUtils;

import org.w3c.dom.Document;

/**
 * Entry point of the ads SDK: init once from the Application before any ad view is made.
 */
public final class AdManager {

	private static AdManager instance = null;

	private AdManager() {
	}

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * Keeps the application context, screen size and app id the SDK reports, reads the settings,
	 * and fetches the ad server's config.xml in the background.
	 */
	public static void init(Context context, String appId) {
		// Only the application context goes into the static field, so an Activity passed in is not
		// held.
		Context appContext = context.getApplicationContext();
		StringUtils.appContext = appContext;
		DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
		StringUtils.screenWidth = metrics.widthPixels;
		StringUtils.screenHeight = metrics.heightPixels;
		StringUtils.density = metrics.density;
		StringUtils.scaledDensity = metrics.scaledDensity;
		StringUtils.xdpi = metrics.xdpi;
		StringUtils.ydpi = metrics.ydpi;
		AdConstants.setAppId(appId);

		// Must run before the host check below, since load is what sets the host.
		AdConfig.getInstance().load(appContext);
		// Without an ad server nothing is fetched and adEnabled stays true.
		if (TextUtils.isEmpty(AdConstants.host)) {
			return;
		}
		final String configUrl = AdConfig.getConfigUrl();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Document config = XmlFetcher.fetchConfigXml(configUrl);
				// A failed fetch (null) keeps the values load set.
				if (config != null) {
					AdConfig.getInstance().apply(config);
				}
			}
		}, "ads-config").start();
	}
}
