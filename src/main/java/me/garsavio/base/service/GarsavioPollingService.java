/*
 * Abstract base for services that run a job on an alarm-driven schedule; subclasses supply doMyJob
 * and getRequestCode. putAlarm schedules a broadcast PendingIntent to the receiver class, keyed by
 * the request code and carrying the subclass class name. When it fires, AlarmReceiver restarts the
 * service with ACTION_FROM_ALARM. onStartCommand then cancels that PendingIntent, so alarmExists
 * turns false and doMyJob runs. On any other start while an alarm is still pending, the job is
 * skipped and the service stops itself.
 */
package me.garsavio.base.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.flurry.android.FlurryAgent;

import java.util.Random;

import me.garsavio.base.AppResources;
import me.garsavio.base.receiver.AlarmReceiver;

public abstract class GarsavioPollingService extends Service {

    public static final String ACTION_FROM_ALARM = "me.garsavio.base.service.GarsavioPollingService.ACTION_FROM_ALARM";
    /**
     * One Handler bound to the main looper is created once per process and shared by every
     * subclass instance.
     */
    private static Handler handler;
    private SharedPreferences mPref;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public GarsavioPollingService() {
        this.mPref = null;
    }

    abstract protected void doMyJob(Intent intent);
    /**
     * Android does not compare extras when matching PendingIntents, so the request code, together
     * with the receiver class, is what keeps one subclass's alarm apart from another's.
     */
    abstract protected int getRequestCode();

    protected Handler getHandler() {
        return handler;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent returns at once, without touching alarms or running the job.
        if (null == intent) return Service.START_REDELIVER_INTENT;

        if (ACTION_FROM_ALARM.equals(intent.getAction())) {
            Intent alarmIntent = new Intent(this, getAlarmReceiverClass());
            alarmIntent.putExtra(AlarmReceiver.KEY_NAME, this.getClass().getName());
            // FLAG_NO_CREATE only looks up an existing PendingIntent and yields null if none
            // matches, so no new one is made here.
            PendingIntent sender = PendingIntent.getBroadcast(this, this.getRequestCode(), alarmIntent, PendingIntent.FLAG_NO_CREATE);

            if (sender != null) {
                // Cancelling the PendingIntent itself, not only the alarm, is what makes the
                // FLAG_NO_CREATE lookup in alarmExists return null below. Without it, a service
                // woken by its own alarm would skip its job and stop.
                sender.cancel();
                ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE))
                        .cancel(sender);
            }
        }

        if (!alarmExists()) {
            this.doMyJob(intent);
        } else {
            this.stopSelf();
        }

        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the last
        // intent if the process is killed before the start completes.
        return START_REDELIVER_INTENT;
    }

    public void onCreate() {
        super.onCreate();
        FlurryAgent.onStartSession(this, this.getString(AppResources.StringRes.flurry_key));
    }

    public void onDestroy() {
        super.onDestroy();
        FlurryAgent.onEndSession(this);
    }

    protected SharedPreferences getPref() {
        if (mPref == null) {
            // Each subclass gets its own preferences file named after its fully qualified class
            // name; mode 0 is MODE_PRIVATE.
            mPref = this.getSharedPreferences(this.getClass().getName(), 0);
        }
        return mPref;
    }

    protected void putAlarm(long delta) {
        // With the on_test flag set, any requested delay is replaced by 60 seconds.
        boolean onTest = this.getResources().getBoolean(AppResources.BoolRes.on_test);
        if (onTest) {
            delta = 60;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append(" put alarm after ").append(delta);

        // If an alarm is already pending, nothing is scheduled, and the earlier alarm keeps its
        // original trigger time.
        if (!alarmExists()) {
            Intent i = new Intent(this, this.getAlarmReceiverClass());
            i.putExtra(AlarmReceiver.KEY_NAME, this.getClass().getName());

            PendingIntent sender = PendingIntent.getBroadcast(this, this.getRequestCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

            long now = System.currentTimeMillis();
            // The delay is in seconds. For delta = 300 the alarm fires 300000 ms after now, plus 0
            // to 4999 ms of jitter from a Random seeded with now.
            long triggerAtTime = delta * 1000 + now;
            Random random = new Random(now);
            // set registers a one-shot alarm on the wall clock that wakes the device; the next run
            // must call putAlarm again.
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime + random.nextInt(5000), sender);
        }

        sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append(" put alarm after ").append(delta).append(" ok");
    }

    protected boolean alarmExists() {
        Intent i = new Intent(this, this.getAlarmReceiverClass());
        i.putExtra(AlarmReceiver.KEY_NAME, this.getClass().getName());
        // Builds the same receiver class, extra and request code as putAlarm, so the lookup
        // matches the PendingIntent it created.
        PendingIntent sender = PendingIntent.getBroadcast(this, this.getRequestCode(), i, PendingIntent.FLAG_NO_CREATE);
        return sender != null;
    }

    /**
     * Subclasses may override this to use another receiver. onStartCommand, putAlarm and
     * alarmExists all use it, so they stay consistent.
     */
    protected Class<?> getAlarmReceiverClass() {
        return AlarmReceiver.class;
    }
}
