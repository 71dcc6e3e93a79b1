/*
 * Wraps one partial wake lock per instance; getInstance lazily creates the shared "pedometer" one.
 * The acquire, release and isHeld methods are synchronized on the instance.
 */
package me.garsavio.pedometer.core;

import android.content.Context;
import android.os.PowerManager;

/**
 * 持有一个 PARTIAL_WAKE_LOCK, 让传感器在锁屏后继续采样. getInstance 返回计步共用的一个,
 * 其他地方可以按 tag 自己创建.
 */
public class WakeLockManager {

    private static WakeLockManager sInstance;

    private final String mTag;
    private PowerManager.WakeLock mWakeLock;

    public WakeLockManager(String tag) {
        mTag = tag;
    }

    public static synchronized WakeLockManager getInstance() {
        if (sInstance == null) {
            sInstance = new WakeLockManager("pedometer");
        }
        return sInstance;
    }

    /**
     * Acquiring again while the lock is held does nothing, so one release always frees it.
     */
    public synchronized void acquireWakeLock(Context context) {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            return;
        }
        // The application context is used, so the lock does not hold on to an activity.
        PowerManager powerManager = (PowerManager) context.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        // No power service means no lock: the call returns and isHeld stays false.
        if (powerManager == null) {
            return;
        }
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "garsavio:" + mTag);
        // Not reference counted, so a single release frees it however often acquire reached the
        // system.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
    }

    public synchronized void releaseWakeLock() {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            // Dropped after release, so the next acquire builds a new lock.
            mWakeLock = null;
        }
    }

    public synchronized boolean isHeld() {
        return mWakeLock != null && mWakeLock.isHeld();
    }
}
