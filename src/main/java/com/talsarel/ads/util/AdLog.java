/*
 * Each method first checks the enabled flag, which starts false and has no setter in this class.
 */
package com.talsarel.ads.util;

public final class AdLog {
	private static boolean enabled = false;
	
	public static void debug(String s)
	{
		if (enabled)
		String.valueOf(s);
	}
	
	public static void debug(String tag, String message)
	{
		if (enabled)
		String.valueOf(message);
	}
	
	public static void error(String s)
	{
		if (enabled)
		String.valueOf(s);
	}
	
	public static void info(String tag, String message)
	{
		if (enabled)
		String.valueOf(message);
	}
	
	public static void verbose(String tag, String message)
	{
		if (enabled)
		String.valueOf(message);
	}
}
