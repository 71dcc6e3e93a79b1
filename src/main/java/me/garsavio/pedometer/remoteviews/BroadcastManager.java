/*
 * Singleton broadcast receiver that tracks screen state, keeps a list of Audience objects selected
 * by bit keys, and fans updates out to them while the screen is on. Turning the screen off starts
 * a short accelerometer probe under a wake lock and starts step receiving through
 * StepReceiverManager. Turning it back on stops the probe and refreshes the notification audience.
 * The probe decides once whether sensor events keep arriving steadily with the screen off and
 * stores that result as KEY_BACKGROUND_SUPPORT; once stored, no further probe runs.
 */
package me.garsavio.pedometer.remoteviews;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.newservice.StepReceiverManager;
import me.garsavio.pedometer.service.PedometerService;
import me.garsavio.pedometer.core.WakeLockManager;

public class BroadcastManager extends BroadcastReceiver {
    private static BroadcastManager sInstance;

    /**
     * Keys are single bits (1 and 4) so they can be OR-ed together into mAudienceState.
     */
    public static final int ACTIVITY_KEY = 1 << 0;
    public static final int NOTIFICATION_KEY = 1 << 2;
    private static final boolean DEBUG = AppConfig.DEBUG;

    private Context mAppContext;
    private int mAudienceState = 0;
    private List<Audience> mAudiences = Collections.synchronizedList(new ArrayList<Audience>());
    /**
     * Starts true and changes only on screen-on and screen-off broadcasts; sendUpdate drops all
     * updates while it is false.
     */
    private boolean mScreenOn = true;

    private NotificationManager mNotificationManager;

    private BroadcastManager(Context context){
        mAppContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        registerScreenReceiver();
        getAudienceState();
    }

    /**
     * Construction registers the screen receiver and may add the notification audience; the
     * pedometer service is started only on this first call.
     */
    public static BroadcastManager getInstance(Context context){
        if(sInstance == null){
            sInstance = new BroadcastManager(context);
            if(PedoUtil.isPedoSwitch()){
                PedometerService.startService(context);
            }
        }
        return sInstance;
    }

    private void registerScreenReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("me.garsavio.GarsavioIntent.ACTION_SHOW_NOTIFICATION");
        filter.addAction("me.garsavio.GarsavioIntent.ACTION_CANCEL_NOTIFICATION");
        mAppContext.registerReceiver(this, filter);
    }

    public boolean isScreenOn(){
        return mScreenOn;
    }

    /**
     * Adds the notification audience at construction when local push is enabled; its onCreate
     * schedules the first display.
     */
    private void getAudienceState(){
        if(PedoUtil.enableLocalPush(mAppContext)) {
            Audience notificationAudience = new NotificationAudience();
            notificationAudience.onCreate(mAppContext);
            mAudiences.add(notificationAudience);
            mAudienceState |= NOTIFICATION_KEY;
        }
    }

    /**
     * Maps the key to an Audience class and scans the list by exact class; an unknown key always
     * gives false.
     */
    public boolean containsAudience(int key){
        Class classObj = null;
        switch (key) {
            case ACTIVITY_KEY:
                classObj = BroadcastAudience.class;
                break;
            case NOTIFICATION_KEY:
                classObj = NotificationAudience.class;
                break;
        }
        if (classObj != null) {
            for (int index = mAudiences.size() - 1; index >= 0; index--) {
                if (mAudiences.get(index).getClass() == classObj) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void addAudience(int key){
        // The containment check keeps at most one audience of each class in the list.
        if (!containsAudience(key)) {
            Audience audience = null;
            switch (key) {
                case ACTIVITY_KEY:
                    audience = new BroadcastAudience();
                    break;
                case NOTIFICATION_KEY:
                    audience = new NotificationAudience();
                    break;
            }
            if (audience != null) {
                audience.onCreate(mAppContext);
                mAudiences.add(audience);
            }
            mAudienceState |= key;
        }
    }

    /**
     * When the audience already exists, a null update is sent to every audience, which redraws the
     * notification and is ignored by BroadcastAudience. Otherwise it is created, and creation
     * performs its own first display.
     */
    public synchronized void updateAudience(int key){
        if (containsAudience(key)) {
            sendUpdate(null);
        } else {
            addAudience(key);
        }
    }

    public synchronized void removeAudience(int key){
        Class classObj = null;
        switch (key){
            case ACTIVITY_KEY:
                classObj = BroadcastAudience.class;
                break;
            case NOTIFICATION_KEY:
                classObj = NotificationAudience.class;
                break;
        }
        if(classObj != null){
            // Walks backwards so removing an element does not shift indices still to be visited;
            // onDestroy runs first so the notification audience can cancel its notification.
            for(int index = mAudiences.size() -1; index >= 0 ; index --){
                Audience audience = mAudiences.get(index);
                if(audience.getClass() == classObj) {
                    audience.onDestroy();
                    mAudiences.remove(index);
                }
            }
        }
        mAudienceState ^= key;
    }

    public synchronized void sendUpdate(Intent intent){
        if(isScreenOn()){
            for(Audience audience : mAudiences){
                audience.onUpdate(intent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            mScreenOn = false;
            startBackgroundMonitor();
            StepReceiverManager.startService(context);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            mScreenOn = true;
            stopBackgroundMonitor(true);
            if(PedoUtil.enableLocalPush(context)) {
                updateAudience(NOTIFICATION_KEY);
            }
        }else if("me.garsavio.GarsavioIntent.ACTION_SHOW_NOTIFICATION".equals(action)){
            if(PedoUtil.enableLocalPush(context)) {
                updateAudience(NOTIFICATION_KEY);
            }
        }else if("me.garsavio.GarsavioIntent.ACTION_CANCEL_NOTIFICATION".equals(action)){
            removeAudience(NOTIFICATION_KEY);
        }
    }

    private SensorMonitor mSensorEventListener;

    private void startBackgroundMonitor() {
        SharedPreferences preferences = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        // The probe runs only until a result has been stored; any listener left from an earlier
        // probe is stopped first so only one is registered and its wake lock released.
        if(!preferences.contains("KEY_BACKGROUND_SUPPORT")){
            if(mSensorEventListener != null){
                stopBackgroundMonitor(true);
            }

            WakeLockManager.getInstance().acquireWakeLock(mAppContext);
            SensorManager mSensorManager = (SensorManager) mAppContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 采样周期为50000微秒
            mSensorEventListener = new SensorMonitor();
            // 50000 microseconds is 50 ms, so at the nominal rate eight samples arrive in about
            // 400 ms.
            mSensorManager.registerListener(mSensorEventListener, mSensor, 50000);
        }
    }

    /**
     * When false, the listener's count decides the preference: 8 or more stores true, 0 stores
     * false, and any other count leaves it unset. The wake lock is released and the listener
     * unregistered in every case.
     */
    private void stopBackgroundMonitor(boolean needTodecideSupport) {
        if(mSensorEventListener != null) {
            if(!needTodecideSupport) {
                if (mSensorEventListener.mShakeCount >= 8) {
                    PreferenceUtils.setTo(mAppContext, "PEDO_METER_PREF_NAME", "KEY_BACKGROUND_SUPPORT", true);
                } else if (mSensorEventListener.mShakeCount == 0) {
                    PreferenceUtils.setTo(mAppContext, "PEDO_METER_PREF_NAME", "KEY_BACKGROUND_SUPPORT", false);
                }
            }
            WakeLockManager.getInstance().releaseWakeLock();
            SensorManager mSensorManager = (SensorManager)mAppContext.getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorEventListener = null;
        }
    }

    /**
     * Counts accelerometer samples and gaps of 100 ms or more between them; five gaps end the
     * probe as unsupported, eight samples first end it as supported.
     */
    private final class SensorMonitor implements SensorEventListener {
        public int mShakeCount = 0;
        private long mLastEventTime = 0;
        private int mBurstCount = 0;

        @Override
        public final synchronized void onSensorChanged(SensorEvent event) {
            long currTime = System.currentTimeMillis();
            long timeInterval = currTime - mLastEventTime;
            // The timestamp moves forward on every event, so each long gap counts as one burst.
            if( mLastEventTime == 0 || timeInterval < 100){
                mLastEventTime = currTime;
            }else {
                mLastEventTime = currTime;
                mBurstCount ++;
                // With events about 200 ms apart, the second to fifth events each add a burst and
                // the sixth reaches five; mShakeCount is set to 0 so stopBackgroundMonitor stores
                // false.
                if(mBurstCount >= 5){
                    mShakeCount = 0;
                    stopBackgroundMonitor(false);
                    return;
                }
            }
            mShakeCount ++;
            // Eight samples with fewer than five gaps, such as eight events 50 ms apart, end the
            // probe with a stored true.
            if(mShakeCount >= 8){
                stopBackgroundMonitor(false);
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
