package me.garsavio.stat;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Turns session changes, events and crash reports into request bodies, stores them in the
 * EventBuffer and lets one background worker upload them with EventUploader.
 */
final class Dispatcher {
    private static final long CRASH_UPLOAD_WAIT_SECONDS = 5;

    private final String serverURL_;
    private final String appKey_;
    private final EventBuffer store_;
    private final DeviceIdProvider deviceId_;
    private ExecutorService executor_;
    private Future<?> uploadFuture_;

    Dispatcher(String serverURL, String appKey, EventBuffer store, DeviceIdProvider deviceId) {
        serverURL_ = serverURL;
        appKey_ = appKey;
        store_ = store;
        deviceId_ = deviceId;
    }

    private String prefix() {
        // The timestamp is in whole seconds. For example, 1700000000123 ms becomes 1700000000.
        return "app_key=" + encode(appKey_) + "&timestamp=" + (System.currentTimeMillis() / 1000L);
    }

    void beginSession() {
        store_.addConnection(prefix() + "&begin_session=1&metrics=" + encode(metrics()));
        tick();
    }

    /**
     * A duration of 0 seconds has nothing to report and is skipped.
     */
    void updateSession(int duration) {
        if (duration > 0) {
            store_.addConnection(prefix() + "&session_duration=" + duration);
            tick();
        }
    }

    void endSession(int duration) {
        String data = prefix() + "&end_session=1";
        // With a zero duration, end_session is still sent, only without session_duration.
        if (duration > 0) {
            data += "&session_duration=" + duration;
        }
        store_.addConnection(data);
        tick();
    }

    void recordEvents(String events) {
        store_.addConnection(prefix() + "&events=" + encode(events));
        tick();
    }

    /**
     * For a fatal crash this waits (a few seconds at most) until the worker has tried to upload
     * the report, because the process is about to end.
     */
    void sendCrashReport(String error, boolean nonfatal) {
        JSONObject crash = new JSONObject();
        try {
            crash.put("_os", "Android");
            crash.put("_os_version", Build.VERSION.RELEASE);
            crash.put("_device", Build.MODEL);
            crash.put("_error", error);
            crash.put("_nonfatal", nonfatal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        store_.addConnection(prefix() + "&crash=" + encode(crash.toString()));
        tick();
        if (!nonfatal) {
            try {
                // The executor is created lazily, so it may not exist yet if tick found nothing to
                // send.
                ensureExecutor();
                // The executor has a single thread, so this idle task runs only after any upload
                // run queued before it. Waiting on it therefore waits for that upload, for at most
                // 5 s.
                executor_.submit(new IdleRunnable(this)).get(CRASH_UPLOAD_WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (Exception e) {
                // the crash goes on to the default handler whether the upload finished or not
            }
        }
    }

    /**
     * This is synchronized so that two threads racing here cannot each create an executor.
     */
    private synchronized void ensureExecutor() {
        if (executor_ == null) {
            executor_ = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Starts an upload run when requests are waiting and no run is going on.
     */
    synchronized void tick() {
        // Only one upload run exists at a time. Requests added while a run is going wait for a
        // later tick.
        if (!store_.isEmptyConnections() && (uploadFuture_ == null || uploadFuture_.isDone())) {
            ensureExecutor();
            uploadFuture_ = executor_.submit(new EventUploader(serverURL_, store_, deviceId_));
        }
    }

    private static String metrics() {
        JSONObject json = new JSONObject();
        try {
            json.put("_device", Build.MODEL);
            json.put("_os", "Android");
            json.put("_os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String encode(String s) {
        try {
            // A null value encodes as an empty string. UTF-8 is always supported in Java, so the
            // fallback below is not reached.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
