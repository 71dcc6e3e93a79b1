/*
 * Provides static helpers for naming threads, MD5 hex digests, looking up the active network,
 * creating directories, parsing integers leniently and reading whole input streams.
 * getStringFromInput builds on getByteFromInputStream, and md5 builds on toMd5, which formats its
 * digest with toHexString.
 */
package me.garsavio.statistic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utility {

	private static final String TAG = "Utility";
	private static final boolean DEBUG = true;
	
	private Utility () {}
	
	public static Thread newThread(Runnable runnable, String name) {
		// A null or empty name throws a RuntimeException, so getStandardThreadName never gets null
		// from here.
		if (TextUtils.isEmpty(name)) throw new RuntimeException("thread name should not be empty");
		return new Thread(runnable, getStandardThreadName(name));
	}
	
	public static String getStandardThreadName(String name) {
		// The "CY_" prefix is added only once: "worker" becomes "CY_worker", "CY_worker" stays as
		// it is, and null returns null.
		return (name != null && !name.startsWith("CY_")) ? "CY_" + name : name;
	}
	
	/**
	 * Gives the lowercase hex MD5 of the string's UTF-8 bytes. UTF-8 is a charset every Java
	 * platform must support, so the empty-string fallback is not expected to be reached.
	 */
	public static String md5(String str) {
		byte[] buf;
		try {
			buf = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
		return toMd5(buf, false);
	}
	
	private static String toHexString(byte[] buf, String seperator, boolean useUpper) {
		StringBuilder builder = new StringBuilder();
		for (byte b : buf) {
			// Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints "ff"
			// instead of a negative value.
			int intVal = b & 0xff;
			String hexString = Integer.toHexString(intVal);
			if (useUpper) hexString = hexString.toUpperCase();
			// Single-digit values are zero-padded so each byte gives two characters, for example
			// 10 gives "0a". The separator is appended after every byte, including the last.
			if (hexString.length() == 1) builder.append("0");
			builder.append(hexString).append(seperator);
		}
		return builder.toString();
	}
	
	/**
	 * MD5 digests are 16 bytes, so the result is 32 hex characters, in upper case when useUpper is
	 * true.
	 */
	public static String toMd5(byte[] buf, boolean useUpper) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(buf);
			byte[] digest = messageDigest.digest();
			return toHexString(digest, "", useUpper);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns null for a null context or when the connectivity service is not available; otherwise
	 * it returns whatever getActiveNetworkInfo gives.
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		}
	}
	
	/**
	 * Returns false for a null directory, or when mkdirs throws a SecurityException.
	 */
	public static boolean ensureDirectoryExist(File dir) {
		if (dir != null) {
			if (!dir.exists()) {
				try {
					dir.mkdirs();
				} catch (SecurityException e) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Any parse failure, such as null, "" or "12a", gives 0, so 0 cannot be told apart from a real
	 * "0".
	 */
	public static int parseInt(String value) {
		int result = 0;
		try {
			result = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getStringFromInput(InputStream input) {
		String ret = null;
		
		byte[] bytes = getByteFromInputStream(input);
		if (bytes != null) {
			// Bytes are decoded with the platform default charset, and a leading U+FEFF byte order
			// mark is then stripped.
			ret = new String(bytes);
			if ( ret.startsWith("\ufeff") ) {
				ret = ret.substring(1);
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns null only for null input. The stream is read until it returns -1 or a read fails, and
	 * is never closed here.
	 */
	public static byte[] getByteFromInputStream(InputStream input) {
		byte[] buffer = null;
		
		if (input != null) {
	        ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int count = chunk.length;
			while (true) {
				try {
					count = input.read(chunk, 0, chunk.length);
				} catch (IOException e) {
					// On a read error, reading stops and the bytes read so far are returned.
					count = -1;
					e.printStackTrace();
				}
				if (count != -1) {
					// Only count bytes are copied, because a read may fill just part of the chunk.
					output.write(chunk, 0, count);
				} else {
					buffer = output.toByteArray();
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
		
		return buffer;
	}
}
