package me.garsavio.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import com.talsarel.ads.config.AdConfig;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.common.util.GarsavioNetworkUtil;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.utils.AppReadyUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests and the start command share: the server replacement, the app pointed at it
 * through the test-host setting the test settings screen uses (a custom host chosen as server)
 * and the ads SDK through its own, the start from the launcher screen, and waiting for the main looper while the network answers on its own threads.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server and makes it the host the app talks to.
     */
    public static AppServer startServer() throws Exception {
        AppServer server = new AppServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted as on a phone where the user has allowed both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A start of an activity that the manifest does not declare fails, as on a device.
        shadowOf(app).checkActivities(true);
        Set<String> hosts = new HashSet<String>(Collections.singleton(server.baseUrl()));
        // commit writes at once, so switchHost below reads the new hosts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet(HostConfig.KEY_CUSTOM_HOSTS, hosts).commit();
        // The custom hosts are numbered after the built-in servers.
        PreferenceUtils.set(app, "test_server", app.getResources().getStringArray(R.array.servers).length);
        HostConfig.getInstance(app).switchHost(app, false);
        GarsavioNetworkUtil.setTestCurrentHost(true, HostConfig.getInstance(app).onlineHost());
        // The ads SDK finds its server through its own setting.
        app.getSharedPreferences(AdConfig.PREFS_NAME, 0).edit().putString(AdConfig.KEY_AD_HOST, server.baseUrl()).commit();
        return server;
    }

    /**
     * Puts on the phone an outside app (dialer, messages, camera) that answers the action, for
     * data of the scheme if one is given: a start of that action then resolves, as on a phone
     * that has such an app.
     */
    public static void installOutsideApp(String action, String scheme) throws Exception {
        // One component per action, so each installed action resolves to its own screen.
        ComponentName outside = new ComponentName("outside.app", "outside.app." + action);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(outside);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(outside, filter);
    }

    /**
     * Starts the app as Android does, from the launcher screen, and returns the main screen the
     * welcome screen goes on to, once the start work it holds back (the uploader's setup among
     * it) has been let go.
     */
    public static MainActivity start() throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        // nextStarted consumes the started intents, so the main screen's intent is taken here only
        // once.
        if (!waitFor(() -> (next[0] = nextStarted(MainActivity.class)) != null, 20000)) {
            throw new AssertionError("the welcome screen did not go on to the main screen");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        if (!waitFor(AppReadyUtils::isAppReady, 10000)) {
            throw new AssertionError("the main screen's start work was not let go");
        }
        return main;
    }

    /**
     * Runs the main looper in steps of 100 ms (letting other threads work in between) until the
     * condition holds or the time is up; returns whether it holds.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Counted in steps of 100 ms, not read off the clock: a step of the app's clock taken
        // elsewhere (another thread idling its looper) must not cut the wait short.
        for (long waited = 0; waited < millis; waited += 100) {
            // Given 150 ms, the loop runs 2 steps, because a part step counts as a whole one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets the network threads answer between looper steps.
            Thread.sleep(20);
        }
        // A loaded machine answers slower: the wait goes on in real time, the app's clock
        // standing still.
        return waitInRealTime(condition, millis);
    }

    /**
     * Runs the main looper in real time (which java.time reads), the app's clock standing still,
     * until the condition holds or the time is up; returns whether it holds. For a reply the app
     * must have stored before a screen reads it (once, as it is drawn or after a delay of the
     * app's clock): waitFor moves that clock on while a slow reply is still under way.
     */
    public static boolean waitInRealTime(BooleanSupplier condition, long millis) throws InterruptedException {
        java.time.Instant end = java.time.Instant.now().plusMillis(millis);
        while (java.time.Instant.now().isBefore(end)) {
            // idle runs only the tasks already due, so the app's clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check is made after the time is up.
        return condition.getAsBoolean();
    }

    /**
     * The next activity the app started of the given class, looked for among the started intents
     * not yet taken; null if none.
     */
    public static Intent nextStarted(Class<? extends Activity> clazz) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Started intents of other classes are taken off the list and lost.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && clazz.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The texts on screen, top to bottom in view order: every shown TextView with text.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text that is only whitespace is skipped, and other text is kept trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
