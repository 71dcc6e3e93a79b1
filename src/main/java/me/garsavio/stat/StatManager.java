/*
 * Keeps one process-wide collector that turns activity visibility into session begin, update and
 * end calls, and batches events for upload. init must run first: it builds the EventBuffer and the
 * Dispatcher that shares it, puts a crash handler in front of the previous default one, and starts
 * a single-thread timer. recordEvent stores each event in the buffer and flushes once ten are
 * waiting. The last visible activity's onStop and each timer tick flush too. Every method that
 * touches this state is synchronized on the instance, so the timer thread and the UI thread see
 * one count and one buffer.
 */
package me.garsavio.stat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 打点统计：记录会话时长、事件和崩溃，存到本地后上传到统计服务器
 * （serverURL + /stat/event_analyse/data_upload/）。
 * 在init之前，onStart/onStop/onTimer不做任何事，recordEvent抛出IllegalStateException。
 */
public final class StatManager {
    private static final long TIMER_DELAY_IN_SECONDS = 60;
    /**
     * 缓存的事件达到该数目时立即上传
     */
    private static final int EVENT_QUEUE_SIZE_THRESHOLD = 10;

    Context context_;
    Dispatcher sendTaskQueue_;
    private EventBuffer eventBuffer_;
    private ScheduledExecutorService timerService_;
    /**
     * Counts activities that have started but not yet stopped. A session lasts while this is above
     * 0.
     */
    private int activityCount_;
    /**
     * The System.nanoTime() base for the next duration report. It moves forward each time a report
     * is sent.
     */
    private long prevSessionDurationStartTime_;
    private boolean enableLogging_;

    /**
     * 附在上传地址后面的统计参数（由HostConfig给出）
     */
    String statInfo = "";

    private static final class SingletonHolder {
        /**
         * Created once, on the first call to sharedInstance, through JVM class initialization.
         */
        static final StatManager instance = new StatManager();
    }

    public static StatManager sharedInstance() {
        return SingletonHolder.instance;
    }

    private StatManager() {
    }

    /**
     * 初始化；再次调用时只在参数相同的情况下被接受
     *
     * @param context   上下文
     * @param serverURL 统计服务器地址
     * @param appKey    应用密钥
     * @param deviceID  设备ID
     */
    public synchronized void init(Context context, String serverURL, String appKey, String deviceID) {
        // All three arguments are checked before the already-set-up test. Bad arguments therefore
        // throw even on a later call, while a later valid call changes nothing, whatever its
        // values.
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        if (TextUtils.isEmpty(serverURL) || !(serverURL.startsWith("http://") || serverURL.startsWith("https://"))) {
            throw new IllegalArgumentException("valid serverURL is required");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("valid appKey is required");
        }
        if (sendTaskQueue_ != null) {
            // already set up for this process
            return;
        }
        // The application context outlives any Activity, so the long-lived singleton doesn't hold
        // on to a screen.
        context_ = context.getApplicationContext();
        // debuggable builds report upload problems
        enableLogging_ = (context_.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        eventBuffer_ = new EventBuffer(context_);
        sendTaskQueue_ = new Dispatcher(serverURL, appKey, eventBuffer_, new DeviceIdProvider(deviceID));
        // The previous default handler is passed along, so it is still reachable after this one is
        // installed.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReportHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        timerService_ = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each tick starts 60 s after the previous one finished, not on a
        // fixed clock.
        timerService_.scheduleWithFixedDelay(new StatTimerTick(this),
                TIMER_DELAY_IN_SECONDS, TIMER_DELAY_IN_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized boolean isInitialized() {
        return sendTaskQueue_ != null;
    }

    public synchronized void setStatInfo(String info) {
        statInfo = info == null ? "" : info;
    }

    /**
     * 每个Activity的onStart调用；第一个可见的Activity开始一次会话
     */
    public synchronized void onStart() {
        if (!isInitialized()) {
            return;
        }
        ++activityCount_;
        if (activityCount_ == 1) {
            // Starting the duration clock here means the first update covers the time since the
            // session began.
            prevSessionDurationStartTime_ = System.nanoTime();
            sendTaskQueue_.beginSession();
        }
    }

    /**
     * 每个Activity的onStop调用；最后一个Activity不可见时上传事件并结束会话
     */
    public synchronized void onStop() {
        // An onStop without a matching onStart leaves the count at 0 instead of letting it go
        // negative.
        if (!isInitialized() || activityCount_ == 0) {
            return;
        }
        --activityCount_;
        if (activityCount_ == 0) {
            // Events go out before the session ends, and the final duration covers only the time
            // since the last update.
            sendEvents();
            sendTaskQueue_.endSession(roundedSecondsSinceLastSessionDurationUpdate());
        }
    }

    public void recordEvent(String key, Map<String, String> segmentation) {
        recordEvent(key, segmentation, 1, 0);
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
        if (!isInitialized()) {
            throw new IllegalStateException("StatManager.init must be called before recordEvent");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Valid event key is required");
        }
        if (count < 1) {
            throw new IllegalArgumentException("Event count must be positive");
        }
        if (segmentation != null) {
            for (Map.Entry<String, String> entry : segmentation.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    throw new IllegalArgumentException("Event segmentation keys and values must be set");
                }
            }
        }
        // The timestamp is seconds since the epoch, cast to int to fit StatEvent.timestamp.
        eventBuffer_.addEvent(key, segmentation, (int) (System.currentTimeMillis() / 1000L), count, sum);
        // With a threshold of 10, the tenth buffered event triggers sendEvents.
        if (eventBuffer_.eventCount() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            sendEvents();
        }
    }

    /**
     * 定时回调：会话进行中时上报时长，并上传积攒的事件
     */
    synchronized void onTimer() {
        if (!isInitialized()) {
            return;
        }
        // Duration is reported only while some activity is visible. Events are flushed on every
        // tick regardless.
        if (activityCount_ > 0) {
            sendTaskQueue_.updateSession(roundedSecondsSinceLastSessionDurationUpdate());
        }
        sendEvents();
    }

    private void sendEvents() {
        String events = eventBuffer_.takeEventsJson();
        if (events != null) {
            sendTaskQueue_.recordEvents(events);
        }
    }

    private int roundedSecondsSinceLastSessionDurationUpdate() {
        long now = System.nanoTime();
        long unsentNanoseconds = now - prevSessionDurationStartTime_;
        prevSessionDurationStartTime_ = now;
        // Example: 89.6 s since the last report sends 90, and 29.4 s sends 29. The base has
        // already moved to now, so the rounding difference is not carried into the next report.
        return (int) Math.round(unsentNanoseconds / 1000000000.0d);
    }

    public synchronized boolean isLoggingEnabled() {
        return enableLogging_;
    }
}
