package com.talsarel.ads.util;

public final class AdConstants {

	public static String APPID = "";
	public static String region = "";
	public static String secret = "";
	public static String host = "";
	/** Keyword of the page the ads are shown on; sent with each ad request as its user tag. */
	public static String keyWord = "";

	public static void setAppId(String appId) {
		APPID = appId;
	}
	
	public static void setHost(String _host) {
		host = _host;
	}

	public static void setKeyWord(String _keyWord) {
		keyWord = _keyWord == null ? "" : _keyWord;
	}
}
