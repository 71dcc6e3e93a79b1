package com.talsarel.ads.util;

public final class AdLog {
	private static boolean enabled = false;
	
	public static void debug(String s)
	{
		if (enabled)
		String.valueOf(s);
	}
	
	public static void debug(String s1, String s2)
	{
		if (enabled)
		String.valueOf(s2);
	}
	
	public static void error(String s)
	{
		if (enabled)
		String.valueOf(s);
	}
	
	public static void info(String s1, String s2)
	{
		if (enabled)
		String.valueOf(s2);
	}
	
	public static void verbose(String s1, String s2)
	{
		if (enabled)
		String.valueOf(s2);
	}
}
