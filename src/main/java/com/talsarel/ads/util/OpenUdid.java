/*
 * Returns one device id and caches it in a static field after the first call. It first tries to
 * open another package's context and read that package's shared value, using this app's own
 * preferences if that fails. Only when nothing is stored does it derive an id. It then writes the
 * id back to the same preferences, so later runs read the stored value.
 */
package com.talsarel.ads.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备标识：优先读取共享的 openudid，否则依次由 Wi-Fi MAC、Android ID、IMEI 或随机 UUID 散列生成并保存。
 */
public final class OpenUdid {

	private static String openUdid;

	
	public static String getOpenUdid() {
		if (openUdid == null) {
			try {
				Context context = StringUtils.appContext;

				if (context != null) {
					Context foreignContext = null;
					
					try {
						// If the other package's context cannot be created, for example because
						// the package is absent, foreignContext stays null and this app's context
						// is searched.
						foreignContext = context.createPackageContext(
								"net.openudid.android",	
								Context.CONTEXT_IGNORE_SECURITY);
					} catch (Throwable e) {
						//ignore
					}

					Context searchContext;

					if (foreignContext == null) {
						searchContext = context;
					} else {
						searchContext = foreignContext;
					}

					SharedPreferences sharedPrefs = searchContext
							.getSharedPreferences("openudid_prefs",
									Context.MODE_PRIVATE);

					String foreignOpenUdid = sharedPrefs.getString("openudid",null);

					if (foreignOpenUdid == null) {

						try {
							WifiManager wm = (WifiManager) searchContext
									.getSystemService(Context.WIFI_SERVICE);
							String wifiAddress = wm.getConnectionInfo()
									.getMacAddress();
							// Newer systems answer every app with the same placeholder address.
							if (wifiAddress != null && !"02:00:00:00:00:00".equals(wifiAddress)) {
								// Each source hashes its value behind its own prefix, so ids from
								// different sources do not collide.
								openUdid = StringUtils.md5("WIFIMAC:" + wifiAddress);
							}
						} catch (Exception e) {
							// ignore
						}

						if (openUdid == null) 
						{
							String androidId = Settings.Secure.getString(
									searchContext.getContentResolver(),"android_id");							
							// Same rule as DeviceInfo.getAndroidId: the id must be longer than 14
							// characters.
							if ((androidId != null) && (androidId.length()>14) && (!androidId.equals("")))
							{
								openUdid = StringUtils.md5("ANDROID:" + androidId);
							}
							else 
							{
								openUdid = null;

								try 
								{
									TelephonyManager tm = (TelephonyManager) searchContext.getSystemService(Context.TELEPHONY_SERVICE);
									String id = tm.getDeviceId();
									// An id starting with "000" is rejected. An id shorter than
									// three characters throws here, and the exception is ignored.
									if (id != null && ! id.substring(0,3).equals("000"))
									{
										openUdid = StringUtils.md5("IMEI:" + id);
									}
								}
								catch (Exception e) 
								{ 
									// ignore
								} 
								
								if (openUdid == null) 
								{
									// Last resort. A random UUID differs every time one is made,
									// so only the stored copy keeps this id stable across runs.
									openUdid = StringUtils.md5(getUUID());
								}
							}
						} // if (openUdid == null)

						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putString("openudid", openUdid);
						editor.commit();
					} else {
						openUdid = foreignOpenUdid;
					}					
				}
			}
			catch (Throwable E)
			{
				// Any failure caches "" for the rest of the process.
				openUdid = "";
			}
		}
		return openUdid;
	}
	
	/**
	 * 随机 UUID；失败时退回为 时间戳_IMEI_随机数。
	 */
	private static String getUUID()
	{
		String timestamp;
		try
		{
			timestamp = UUID.randomUUID().toString();
		}
		catch (Throwable e)
		{			
			timestamp = String.valueOf(System.currentTimeMillis()) 
					+ "_" + DeviceInfo.getImei() 
					+ "_" + String.valueOf(Math.random());
		}
		return timestamp;		
	}
}
