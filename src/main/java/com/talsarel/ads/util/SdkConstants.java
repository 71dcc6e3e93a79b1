package com.talsarel.ads.util;

public final class SdkConstants {
	public static int SUCCESS = 101;
	public static int FAILED = 201;
}
