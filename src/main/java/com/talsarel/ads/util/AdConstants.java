package com.talsarel.ads.util;

public final class AdConstants {

	public static String APPID = "";
	public static String region = "";
	public static String secret = "";
	public static String host = "";

	public static void setAppId(String appId) {
		APPID = appId;
	}
	
	public static void setHost(String _host) {
		host = _host;
	}
}
