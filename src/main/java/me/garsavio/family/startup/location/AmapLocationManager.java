/*
 * Wraps the AMap location client as a process-wide singleton. activate starts continuous updates,
 * and AmapLocationReceiver copies each fix into the static fields that the static getters read,
 * then forwards the fix to the registered listener; deactivate releases the client. Because the
 * statics outlive any one caller, the getters return the last stored values, or -1 and null before
 * any fix, even when no client is running.
 */
package me.garsavio.family.startup.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位服务
 */
public class AmapLocationManager {

    public static final String DEFAULT_PROVINCE = "北京市";
    public static final String DEFAULT_CITY = "北京市";
    final static String TAG = "DEBUG-WCL: " + AmapLocationManager.class.getSimpleName();
    /**
     * Update interval in milliseconds, passed to setInterval in activate.
     */
    public static final int DEFAULT_MIN_TIME = 2000;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    OnLocationChangedListener mOnLocationChangedListener;
    private static AmapLocationManager mLocationManager;
    private static Context mContext;
    /**
     * A value of -1 means no usable coordinate has arrived yet. The receiver never stores -1 or 0,
     * so these fields keep their last good values.
     */
    static double mLongtitude = -1.0F;
    static double mLatitude = -1.0F;
    static String mProvince;
    static String mCityName;

    public interface OnLocationChangedListener {

        void onLocationChanged(AMapLocation aMapLocation);
    }

    /**
     * Creates the instance lazily without synchronization. Only the first caller's context is
     * kept, converted to the application context so the singleton does not hold on to an activity.
     */
    public static AmapLocationManager getInstance(Context mContext) {
        if (mLocationManager == null) {
            mLocationManager = new AmapLocationManager();
            AmapLocationManager.mContext = mContext.getApplicationContext();
        }
        return mLocationManager;
    }


    private AmapLocationManager() {
    }

    public void setOnLocationChangedListener(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
    }

    /**
     * 获取当前城市的名称
     */
    public static String getCityName() {
        return mCityName;
    }

    /**
     * 获取当前省份的名称
     */
    public static String getProvinceName() {
        return mProvince;
    }

    /**
     * 获取当前经度
     */
    public static double getLongitude() {
        return mLongtitude;
    }

    /**
     * 获取当前纬度
     */
    public static double getLatitude() {
        return mLatitude;
    }

    /**
     * 激活定位
     */
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A null listener keeps the one set earlier, so a caller can activate without replacing
        // it.
        if (onLocationChangedListener != null) {
            mOnLocationChangedListener = onLocationChangedListener;
        }
        // Each call builds a new client and option set from the stored application context.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(new AmapLocationReceiver(this));
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Requests continuous battery-saving updates every 2000 ms, with address lookup turned on
        // so the city and province fields get filled in.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(DEFAULT_MIN_TIME);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Once the client is null, further calls do nothing.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
