package me.garsavio.assistant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.LoginActivity;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * What the steps and assistant tests share. A device process starts the Application once, while
 * each test starts it again in the same class loader: the part's singletons (step files, counter,
 * sensor controllers, the archive's profile, the account) would keep the last test's application
 * and files, so they are cleared before each test. Also: a logged-in user (through the login
 * screen), a platform step counter that reports readings, the statistics screen opened from the
 * home page, and finding what the screen shows.
 */
public final class StepsTestSupport {

    private StepsTestSupport() {
    }

    /**
     * Loaded by name, so a renamed or removed class makes every test fail in its setup.
     */
    private static final String[] SINGLETONS = {
        "me.garsavio.pedometer.file.PedometerFileManager",
        "me.garsavio.pedometer.file.SleepDataManager",
        "me.garsavio.pedometer.file.StepCounterManager",
        "me.garsavio.pedometer.remoteviews.BroadcastManager",
        "me.garsavio.pedometer.service.PedometerService",
        "me.garsavio.pedometer.newservice.StepReceiverManager",
        "me.garsavio.pedometer.core.WakeLockManager",
        "me.garsavio.pedometerservice.PedometerManager",
        "me.garsavio.pedometerservice.StepDataReceiverRegistry",
        "me.garsavio.pedometerservice.sensor.AccelerateSensorController",
        "me.garsavio.pedometerservice.sensor2.StepCounterSensorController",
        "me.garsavio.ehr.profile.ProfileManager",
        "me.garsavio.ehr.db.EhrDatabase",
        "me.garsavio.model.account.UserAccount",
    };

    /** Clears the static instance field of each of the part's singletons. */
    public static void clearSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field f : type.getDeclaredFields()) {
                // Only static, non-final fields of the class's own type are cleared: the instance
                // holders. Other statics keep their values.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType() == type) {
                    // The holders are private, hence the access override; a static field is set
                    // with a null receiver.
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Registers a user on the server and logs in through the login screen. */
    public static void logIn(AppServer server) throws Exception {
        // The server must know the user before the login screen sends the credentials.
        server.account.addUser("13800000001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("secret1");
        login.findViewById(R.id.login_button_login).performClick();
        // Fails unless the account reports logged in within 15 s.
        assertTrue("logged in", AppTestSupport.waitFor(
                () -> UserAccount.getUser(RuntimeEnvironment.getApplication()).isLoggedIn(), 15000));
    }

    /** The step statistics screen, opened by the home page's pedometer tool. */
    public static HealthStatisticActivity openStatistics() throws Exception {
        return statisticsScreen().setup().get();
    }

    /**
     * The step statistics screen, opened by the home page's pedometer tool and first drawn once the
     * archive it asks the server for (as it is created) has come and been stored. Its pages are
     * added when the screen is first drawn and read the stored target then, or when the day's
     * steps come; nothing draws them again when the archive comes. So the wait is in real time,
     * the app's clock standing still, between the screen's resuming and its first frame (where a
     * reply may come on a phone too).
     */
    public static HealthStatisticActivity openStatisticsOnceArchived() throws Exception {
        // Stops short of visible(): the first frame, where the pages read the target, must come
        // after the archive is stored.
        ActivityController<HealthStatisticActivity> screen = statisticsScreen().create().start().postCreate(null).resume();
        assertTrue("the archive was stored", AppTestSupport.waitInRealTime(
                () -> ArchivesManager.getInstance().isHasLocalArchives(), 30000));
        return screen.visible().topActivityResumed(true).get();
    }

    private static ActivityController<HealthStatisticActivity> statisticsScreen() throws Exception {
        // The home page is built with an empty intent rather than none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The home page adds its tools after setup, so the pedometer tool is waited for.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.home_tool_pedometer) != null, 5000));
        main.findViewById(R.id.home_tool_pedometer).performClick();
        // Returned unbuilt, so callers choose how far to drive the screen's lifecycle.
        return Robolectric.buildActivity(HealthStatisticActivity.class, opened(HealthStatisticActivity.class));
    }

    /**
     * The intent of the next started activity of the class, waiting a little for it (screens
     * often start others from a posted message or a local broadcast); fails when there is none.
     */
    public static Intent opened(Class<? extends Activity> clazz) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found.
        Intent[] intent = new Intent[1];
        // The wait's own result is ignored; the null check below reports a failure with the class
        // name.
        AppTestSupport.waitFor(() -> (intent[0] = AppTestSupport.nextStarted(clazz)) != null, 5000);
        assertNotNull(clazz.getSimpleName() + " opened", intent[0]);
        return intent[0];
    }

    /** Adds a platform step counter sensor; returns it. */
    public static Sensor addStepCounter() {
        // The shadow manager lists the new sensor to the app.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors().addSensor(sensor);
        return sensor;
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The step counter reports its total since boot. */
    public static void sensorReads(Sensor sensor, float total) {
        // The value is the running total since boot; the timestamp is the current nanosecond
        // clock.
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {total})
                .setTimestamp(System.nanoTime()).build();
        sensors().sendSensorEventToListeners(event, sensor);
    }

    /** The next service the app started of the given class, or null. */
    public static Intent nextStartedService(Class<?> clazz) {
        Intent intent;
        // Started services are taken in order; those of other classes are consumed and lost to
        // later calls.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // An intent without a component names no class and is skipped.
            if (intent.getComponent() != null && clazz.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Checks the screen shows the text somewhere. */
    public static void assertShows(Activity activity, String text) {
        assertTrue(text + " in " + AppTestSupport.visibleTexts(activity),
                AppTestSupport.visibleTexts(activity).contains(text));
    }

    /**
     * The assistant shows each line after a pause of about a second: runs the main looper in
     * half-second steps (letting the network threads answer) until the text is on screen.
     */
    public static boolean talkShows(Activity activity, String text) throws InterruptedException {
        // 30 s of the app's clock, however slow the machine, and at least 30 s in real time.
        long end = System.currentTimeMillis() + 30000;
        // 60 rounds of 500 ms are 30 s of the app's clock; the real-time deadline then keeps the
        // loop going for at least 30 s in all.
        int steps = 0;
        while (!AppTestSupport.visibleTexts(activity).contains(text) && (steps++ < 60 || System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // Checked once more, so false means the text never came.
        return AppTestSupport.visibleTexts(activity).contains(text);
    }

    /** The shown view with this text, or null. */
    public static TextView find(View view, String text) {
        // Whole-text match on shown views only; the first in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text. */
    public static void click(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists what the screen shows.
        assertNotNull(text + " in " + AppTestSupport.visibleTexts(activity), view);
        view.performClick();
    }

    /** The list row that holds the view. */
    public static View rowOf(View view) {
        // Climbs until the parent is a ListView; a view outside any ListView ends in a
        // ClassCastException once the climb reaches the window's root, which is not a View.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
