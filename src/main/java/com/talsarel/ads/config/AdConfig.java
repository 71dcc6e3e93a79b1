package com.talsarel.ads.config;

import android.content.Context;
import android.text.TextUtils;

import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.StringUtils;
import com.talsarel.ads.util.XmlUtils;

import org.w3c.dom.Document;

/**
 * The SDK's settings and the ad server's switches. The ad server is the one the setting
 * KEY_AD_HOST names (in the preferences file PREFS_NAME); the server's config.xml can switch ads
 * off and move the ping addresses.
 */
public final class AdConfig {

	/** Preferences file holding the SDK's settings. */
	public static final String PREFS_NAME = "ads.config";
	/** Setting: the ad server's base address, scheme, host and port (http://host:port). */
	public static final String KEY_AD_HOST = "ad_host";
	/**
	 * Preferences key for the did, so it survives a restart; load reads it back.
	 */
	private static final String KEY_DID = "did";

	/**
	 * One instance per process, made on first getInstance under the class lock.
	 */
	private static AdConfig instance = null;

	/** Device id the ad server gave in its last answer; sent back with each request. */
	public String did = "";
	/** False when the ad server's config switches ads off. */
	public boolean adEnabled = true;
	/** Where shows and clicks are reported. */
	public String expoUrl = "";
	/** Where failures are reported. */
	public String monitorUrl = "";

	private AdConfig() {
	}

	public static synchronized AdConfig getInstance() {
		if (instance == null) {
			instance = new AdConfig();
		}
		return instance;
	}

	/**
	 * Address ad requests are posted to.
	 */
	public static String getServerUrl() {
		// Built from AdConstants.host at call time, so the address follows whatever host load set
		// last.
		return AdConstants.host + "/ads/request";
	}

	/**
	 * Address of the ad server's config.xml.
	 */
	static String getConfigUrl() {
		return AdConstants.host + "/ads/config.xml";
	}

	/**
	 * Keeps the did the ad server answered with, also for the next start.
	 */
	public final synchronized void setDid(String did) {
		// null is stored as "", so did is never null when it is sent back.
		this.did = did == null ? "" : did;
		// Before AdManager.init sets the app context the did is kept in memory only and is lost on
		// restart.
		if (StringUtils.appContext != null) {
			StringUtils.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
					.edit().putString(KEY_DID, this.did).apply();
		}
	}

	/**
	 * Reads the settings: the ad server's address and the saved did. The ping addresses start on
	 * the same server.
	 */
	final synchronized void load(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing setting gives an empty host; AdManager.init then skips the config fetch.
		AdConstants.setHost(prefs.getString(KEY_AD_HOST, ""));
		did = prefs.getString(KEY_DID, "");
		// Defaults point at the ad server itself; apply may replace them with config.xml values.
		expoUrl = AdConstants.host + "/ads/ping/expo";
		monitorUrl = AdConstants.host + "/ads/ping/monitor";
	}

	/**
	 * Takes the switches of the ad server's config.xml: /config/enabled (Y or N),
	 * /config/expo_url and /config/monitor_url. Values it lacks are kept.
	 */
	final synchronized void apply(Document config) {
		String enabled = XmlUtils.getXmlValue(config, "/config/enabled");
		if (enabled != null) {
			// Any value other than Y (any case, spaces trimmed) switches ads off; a missing tag
			// leaves adEnabled as it is.
			adEnabled = "Y".equalsIgnoreCase(enabled.trim());
		}
		String expo = XmlUtils.getXmlValue(config, "/config/expo_url");
		// An empty or missing address keeps the current one.
		if (!TextUtils.isEmpty(expo)) {
			expoUrl = expo.trim();
		}
		String monitor = XmlUtils.getXmlValue(config, "/config/monitor_url");
		if (!TextUtils.isEmpty(monitor)) {
			monitorUrl = monitor.trim();
		}
	}
}
