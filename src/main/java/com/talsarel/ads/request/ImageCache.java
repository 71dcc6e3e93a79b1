/*
 * Fetches images in two levels. A bitmap is decoded from a file in the app's external files
 * directory when that file exists; otherwise the image is downloaded over HTTP into that file and
 * decoded from it. The file name is StringUtils.md5 of the URL plus ".pic", so each URL maps to
 * one cache file and a later call for the same URL reads the saved copy. The directory path is
 * resolved once and kept in a static field.
 */
package com.talsarel.ads.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageCache {
	public static final String fileSeparator = File.separator;
	private static String cacheDir = null;

	public static Bitmap loadBitmap(final String url) {
		Bitmap ret = null;
		String fileName;
		// With no usable directory or an empty URL, the file lookup is skipped and fileName stays
		// null.
		if (getCacheDir() != null && !TextUtils.isEmpty(url)) {
			fileName = getCacheDir() + StringUtils.md5(url) + ".pic";
		} else {
			fileName = null;
		}
		if (fileName != null) {
			ret = decodeFromFile(fileName);
		}
		if (ret == null) {
			try {
				URL picUrl = new URL(url);
				//获得连接
				HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(picUrl.openConnection());
				conn.setConnectTimeout(30000);//超时时间
				conn.setRequestMethod("GET");
				// Only status 200 is accepted, and any other code leaves ret null. The body is
				// streamed to the cache file in 1 KB chunks and then decoded back from disk.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					//获得输入流
					InputStream inputStream = conn.getInputStream();
					//获得输出流
					FileOutputStream outputStream = new FileOutputStream(fileName);
					byte[] buffer = new byte[1024];
					int len;
					while((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
					inputStream.close();
					outputStream.close();
					ret = decodeFromFile(fileName);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ret = null;
			}
		}
		return ret;
	}
	
	/**
	 * Returns null when the file does not exist, or when decoding fails with an out-of-memory
	 * error or an illegal argument.
	 */
	private static Bitmap decodeFromFile(final String fileName) {
		AdLog.debug("ImageCache", "fromFileToBitmap: " + fileName);
		Bitmap ret = null;
		File file = new File(fileName);
		if (file.exists()){
			try {
				ret = NBSBitmapFactoryInstrumentation.decodeFile(fileName);
			} catch (OutOfMemoryError e) {
				ret = null;
			} catch (IllegalArgumentException e) {
				ret = null;
			}
		}
		return ret;
	}
	
	private static String getCacheDir() {
		String ret = null;
		// A computed path is reused. While appContext is null or no external directory is
		// available, cacheDir stays null and the lookup is retried on the next call.
		if (cacheDir != null) {
			 ret = cacheDir;
		} else {
			if (StringUtils.appContext != null) {
				try { 
					File dir = StringUtils.appContext.getExternalFilesDir(null);
					if (dir != null) {
						cacheDir = dir.getAbsoluteFile() + fileSeparator + "ad_cache" + fileSeparator;
						File adFile = new File(cacheDir);
						if (!adFile.exists()) adFile.mkdirs();
					}
				} catch (Throwable e) {
				}
				ret = cacheDir;
			}
		}
		return ret;
	}
}
