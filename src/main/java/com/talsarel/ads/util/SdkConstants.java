package com.talsarel.ads.util;

public final class SdkConstants {
	public static int SUCCESS = 101;
	public static int FAILED = 201;
	/** Reported instead of an ad request while the ad server's config switches ads off. */
	public static int DISABLED_CODE = 301;
}
