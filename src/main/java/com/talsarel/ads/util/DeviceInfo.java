/*
 * Gathers device, network and app details for ad requests and caches most of them in static fields
 * for the life of the process. getDeviceInfo collects them into one map. getNetworkType and
 * isNetworkConnected query the connectivity service, and PingQueueTask uses the latter to skip
 * retries while offline. Lookups catch Throwable and fall back to an empty string or null instead
 * of throwing. They read the context from StringUtils.appContext, and a null context also leads to
 * those fallbacks.
 */
package com.talsarel.ads.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public final class DeviceInfo {
    private static String macAddress = null;
    private static String wifiSsid = null;
    private static String routerMac = null;
    private static String packageName;
    private static String imei = null;
    private static String deviceModel = null;
    private static String osVersion = null;
    private static String brand = null;
    private static String model = null;
    private static String resolution = null;
    private static String screenSize = null;
    private static String androidId = null;
    private static String openUdid = null;
    private static String sdkVersion = "";
    private static String simOperator = null;
    /**
     * One decimal place, so a diagonal of 3.606 becomes "3.6".
     */
    private final static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private static String cachedValue = null;


    public static String getMacAddress() {
        
    	// Any cached value is returned, including "" left by a failure, so a failed lookup is not
    	// repeated.
    	if (macAddress != null) {
            return (macAddress);
        }

        try {
        	
            SharedPreferences prefs = StringUtils.appContext.getSharedPreferences(
                        "ads.utility.Utils", Context.MODE_PRIVATE);
        	// An address saved in an earlier run wins over the live one, keeping the value the
        	// same across runs.
        	String old = prefs.getString("macAddress", null);
        	
        	if (old != null)
        	{
        		macAddress = old;
        		return macAddress;
        	}
        	
            WifiManager manager = (WifiManager)StringUtils.appContext.getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                WifiInfo info = manager.getConnectionInfo();

                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            }
            // Only a non-empty address is upper-cased and saved. A null address stays null, so the
            // next call tries again.
            if (! TextUtils.isEmpty(macAddress))
            {
            	macAddress = macAddress.toUpperCase();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("macAddress", macAddress).commit();
            }
        } catch (Throwable t) {
            macAddress = "";
        }

        return (macAddress);
    }

    /**
     * Maps the network type string to a number: "wifi" gives 2, "wwan" gives 3, an empty string
     * gives 4, and anything else, such as "unavailable", gives 3.
     */
    public static int getConnectionType() {
        Context context = StringUtils.appContext;
        String netType = getNetworkType(context);

        if ("wifi".equals(netType)) {
            return 2;
        } else if ("wwan".equals(netType)) {
            return 3;
        } else if ("".equals(netType)) {
            return 4;
        } else if ("".equals(netType)) {
            return 5;
        } else if ("".equals(netType)) {
            return 6;
        }

        return 3;
    }
    
    
    public static HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> deviceInfo = new HashMap<String, String>();

        deviceInfo.put("openudid", getOpenUdid());
        deviceInfo.put("macaddress", DeviceInfo.getMacAddress());
	  	deviceInfo.put("wifiname", getWifiName());
	  	deviceInfo.put("routermacaddress", getRouterMacAddress());
        deviceInfo.put("hwmodel", DeviceInfo.getHwModel());
        deviceInfo.put("hwmachine", DeviceInfo.getModel());
        deviceInfo.put("osversion", DeviceInfo.getOsVersion());

        // The raw type string from getNetworkType is sent, not the number from getConnectionType.
        deviceInfo.put("netstatus", getNetworkType(StringUtils.appContext));
        
        // Label and version joined by a space, so "Notes" and "1.2" give "Notes 1.2"; either part
        // may be empty.
        deviceInfo.put("appname", getAppName() + " " + getAppVersion());
        deviceInfo.put("imei", getImei());
        deviceInfo.put("mobilenetworkcode", getSimOperator());
        deviceInfo.put("brands", getBrand());
        
        if (resolution == null) {
        	// Width and height are joined with nothing between them: 1080 and 1920 give
        	// "10801920". The result is computed once and cached.
        	resolution = StringUtils.screenWidth + "" + StringUtils.screenHeight;
        }
        deviceInfo.put("resolution", resolution);
        
        // Diagonal in inches from pixels divided by dots per inch. For example, 960/480 = 2 and
        // 1440/480 = 3 give sqrt(13) ≈ 3.606, shown as "3.6". This is skipped while ydpi is 0, and
        // screenSize then stays null.
        if (screenSize == null && StringUtils.ydpi != 0)
        {
        	float medWidth = StringUtils.screenWidth / StringUtils.xdpi;
        	float medHeight = StringUtils.screenHeight / StringUtils.ydpi;
        	double tmp = Math.sqrt(medWidth * medWidth + medHeight * medHeight);
        	screenSize = decimalFormat.format(tmp);
        }
        deviceInfo.put("screensize", screenSize);
        deviceInfo.put("sdkversion", sdkVersion);
        deviceInfo.put("androidid", getAndroidId());

        deviceInfo.put("appversion", "");

	    return deviceInfo;
    }


    /**
     * Wi-Fi is checked first, so it wins when both Wi-Fi and mobile are up. For mobile, an unknown
     * subtype gives "wwan" and every other subtype an empty string. No context, no service, no
     * connection or an exception gives "unavailable".
     */
    private static String getNetworkType(Context context) {
        if (context == null) {
            return "unavailable";
        }

        try 
        {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            
            if (connMgr == null) 
            {
                return "unavailable";
            }
            
            NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfo != null) 
            {
                if (wifiNetInfo.getState() == NetworkInfo.State.CONNECTED) 
                {
                    return "wifi";
                }
            }

            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileInfo != null) && (mobileInfo.isConnected() || mobileInfo.isConnectedOrConnecting())) 
            {
                switch (mobileInfo.getSubtype()) 
                {
	            	case TelephonyManager.NETWORK_TYPE_UNKNOWN:
	            		return "wwan";
	            	case TelephonyManager.NETWORK_TYPE_GPRS:
	            	case TelephonyManager.NETWORK_TYPE_EDGE:
	            	case TelephonyManager.NETWORK_TYPE_CDMA:
	            	case TelephonyManager.NETWORK_TYPE_1xRTT:
	            	case TelephonyManager.NETWORK_TYPE_IDEN:
	            		return "";
	            	case TelephonyManager.NETWORK_TYPE_LTE:
	            		return "";
	
	            	default:
	                    return "";                
                }
            }
        } catch (Throwable t) {
        }

        return "unavailable";
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null context, missing service or
     * exception gives false.
     */
    public static boolean isNetworkConnected() {
    	Context context = StringUtils.appContext;
    	try {
		    if (context != null) {
	            ConnectivityManager connectivity = 
	                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	            if (connectivity == null) {
	                return false;
	            } else {
	                NetworkInfo[] info = connectivity.getAllNetworkInfo();
	                if (info != null) {
	                    for (int i = 0; i < info.length; i++) {
	                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                            return true;
	                        }
	                    }
	                }
	            }
	        }
    	} catch (Throwable t) {
    		//ignore
    	}
        return false;
    }

	private static synchronized String getWifiName() {
		// loadWifiInfo fills both the SSID and the router address, so whichever getter runs first
		// loads both.
		if (wifiSsid == null) {
			loadWifiInfo();
		}

		// An empty result is cached as "", so the Wi-Fi lookup is not repeated in this process.
		if (wifiSsid == null) {
			wifiSsid = "";
		}

		return wifiSsid;
	}

	private static synchronized String getRouterMacAddress() {
		if (routerMac == null) {
			loadWifiInfo();
		}

		// Same rule as getWifiName: an empty result is cached as "" and not looked up again.
		if (routerMac == null) {
			routerMac = "";
		}

		return routerMac;
	}

	private static synchronized void loadWifiInfo() {
		Context context = StringUtils.appContext;
		try {
			if (context != null) {
				WifiManager manager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				if (manager != null) {
					WifiInfo info = manager.getConnectionInfo();
					if (info != null) {
						wifiSsid = info.getSSID();
						// Android reports SSIDs wrapped in double quotes, so a quoted "home" is
						// stored as home.
						if (wifiSsid.startsWith("\"") && wifiSsid.endsWith("\"")) {
							wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
						}
						routerMac = info.getBSSID();
						if (!TextUtils.isEmpty(routerMac))
						{
							routerMac = routerMac.toUpperCase();
						}
					}
				}
			}
		} catch (Throwable e) {
// do nothing
		}
	}

    /**
     * 获取设备硬件型号
     */
    public static String getHwModel() {
        // Read once. A failure caches "", so it is not read again.
        if (deviceModel == null) {
            try {
                deviceModel = android.os.Build.DEVICE;
            } catch (Throwable t) {
                deviceModel = "";
                AdLog.error(t.getMessage());
            }
        }

        return deviceModel;
    }
    
    public static String getBrand() {
        if (brand == null) {
            try {
                brand = android.os.Build.BRAND;
            } catch (Throwable t) {
                brand = "";
                AdLog.error(t.getMessage());
            }
        }

        return brand;
    }

    /**
     * 获取设备型号
     */
    private static String getModel() {
        if (model == null) {
            try {
                model = android.os.Build.MODEL;
            } catch (Throwable t) {
                model = "";
                AdLog.error(t.getMessage());
            }
        }

        return model;
    }

    /**
     * Not cached. Each call queries the package manager and returns "" on any failure.
     */
    private static String getAppName() {
        String name = "";
        try {
            Context context = StringUtils.appContext;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Throwable t) {
            //ignore
        }
        return name;
    }

    /**
     * Not cached. Returns "" when the package info or its versionName cannot be read.
     */
    private static String getAppVersion() {
        String versionName = "";
        try {
            Context context = StringUtils.appContext;
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        }  catch (Throwable t) {
          //ignore
        }

        return versionName;
    }

    /**
     * Synchronized, so concurrent callers run the lookup only once. A null device id or a thrown
     * error is cached as "", so it is not retried later.
     */
    public static synchronized String getImei() {
        if (imei == null) {
            try {
                TelephonyManager tm = (TelephonyManager) StringUtils.appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String imeiId = null;

                if (tm != null) {
                    imeiId = tm.getDeviceId();
                }

                if (imeiId != null) {
                    imei = imeiId;
                } else {
                    imei = "";
                }
            } catch (Throwable t) {
                imei = "";
            }
        }

        return imei;
    }
    
    
    private static String getAndroidId() {
    	if (androidId == null) { 
    		try {
    			String aid = Settings.Secure.getString(StringUtils.appContext.getContentResolver(),Settings.Secure.ANDROID_ID);
    			// Only an id longer than 14 characters is kept. Otherwise androidId stays null, so
    			// later calls look again and null is returned meanwhile.
    			if ((aid != null) && (aid.length()>14) && (!aid.equals(""))) {
    				androidId=aid;
    			}
    			
    		} catch (Throwable t) {
  				//ignore
    		}
    	} 
    	
    	return androidId; 
    }

    public static String getOpenUdid() {
    	 try {
    		 // A failure leaves openUdid null, so the next call asks OpenUdid again.
    		 if (openUdid == null) {	
    			 openUdid = OpenUdid.getOpenUdid(); 
    		 }
    	 } catch (Throwable t) {
			// ignore
    	 }

      return openUdid;
    }
    
    public static String getOsVersion() {
        // Cached after the first call as "Android " plus the release string.
        if (osVersion == null) {
          osVersion = "Android " + android.os.Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getPackageName() {
        if (packageName == null) {
            try {
                Context applicationContext = StringUtils.appContext;

                if (applicationContext != null) {
                    packageName = applicationContext.getPackageName();
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        // With no context the name becomes "" and stays "" for the process.
        if (packageName == null) {
            packageName = "";
        }

        return packageName;
    }
    /**
     * 获取SIM卡运营商代码
     */
    public static synchronized String getSimOperator() {
        if (simOperator != null) {
            return simOperator;
        }
        try {
            final Context context = StringUtils.appContext;
			// In airplane mode, or when the SIM is not ready, no operator is read. The "" stored
			// afterwards is kept, so a SIM that becomes ready later is not picked up in this
			// process.
			if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 1) {
				final TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null
						&& telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
					simOperator = telephonyManager.getSimOperator();
				}
			}
		} catch (Throwable t) {
            	// ignore
        	 }
        if (simOperator == null) {
            simOperator = "";
        }
        return simOperator;
    }
}
