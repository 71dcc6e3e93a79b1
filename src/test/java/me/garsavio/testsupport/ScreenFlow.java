package me.garsavio.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Going from screen to screen as the app does: an intent the code built (by class or by action)
 * is resolved through the manifest, and the screen it names is started with it.
 */
public final class ScreenFlow {

    private ScreenFlow() {
    }

    /** Starts the screen the intent names (by class or by its action in the manifest). */
    public static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        // The manifest must route the intent to clazz before anything starts. A wrong action or
        // component fails here instead of opening a screen the app itself would never reach.
        assertEquals("the manifest routes " + intent, clazz.getName(), target(intent));
        // setup() runs the screen through create, start and resume, so it is shown when returned.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** The screen the app started next of the given class (waiting up to 15 s for it), started. */
    public static <T extends Activity> T follow(Class<T> clazz) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        assertTrue("no " + clazz.getSimpleName() + " started", AppTestSupport.waitFor(() -> {
            Intent intent;
            // Each poll takes intents off the queue, so intents for other screens found before the
            // match are lost to any later follow or started.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (clazz.getName().equals(target(intent))) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, 15000));
        // found[0] is set here, since the assert above passed only once a match was stored.
        return Robolectric.buildActivity(clazz, found[0]).setup().get();
    }

    /**
     * The screen caller started for a result (waiting up to 15 s): it is created, and the result
     * it finishes with is handed back to caller. Returns the intent that started it.
     */
    public static Intent answer(Activity caller, Class<? extends Activity> clazz) throws InterruptedException {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue("no " + clazz.getSimpleName() + " started for a result", AppTestSupport.waitFor(() -> {
            // At most one intent is taken per poll. One that names another screen is dropped; a
            // match stays in found[0].
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && clazz.getName().equals(target(next.intent))) {
                found[0] = next;
            }
            return found[0] != null;
        }, 15000));
        // Only create() is run. The screen is expected to finish with its result during creation,
        // and the next line checks that.
        Activity callee = Robolectric.buildActivity(clazz, found[0].intent).create().get();
        assertTrue(callee.isFinishing());
        // The caller's shadow matches the result to the request made with this same intent.
        shadow.receiveResult(found[0].intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        return found[0].intent;
    }

    /** The next started intent with this action (not resolved), or null; others are dropped. */
    public static Intent started(String action) {
        Intent intent;
        // Started intents with other actions are consumed and lost on the way to a match.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Whether an intent with this action and this extra value was started (those before are dropped). */
    public static boolean startedWith(String action, String key, String value) {
        Intent intent;
        // Each call to started consumes up to and including the intent it returns, so every intent
        // is checked once.
        while ((intent = started(action)) != null) {
            // A missing extra, or no extras at all, becomes the string "null", so value "null"
            // matches it. Non-string extras compare by their text, e.g. an int 5 matches "5".
            if (value.equals(String.valueOf(intent.getExtras() == null ? null : intent.getExtras().get(key)))) {
                return true;
            }
        }
        return false;
    }

    /** The shown view of the screen (action bar included) whose text is exactly this. */
    public static android.view.View viewWithText(Activity activity, String text) {
        android.view.View found = find(activity.getWindow().getDecorView(), text);
        // The action bar's own view is searched only when nothing under the decor view matched.
        if (found == null && activity instanceof me.garsavio.base.activity.CYSupportActivity) {
            found = find(((me.garsavio.base.activity.CYSupportActivity) activity).getCYSupportActionBar().getView(), text);
        }
        org.junit.Assert.assertNotNull("no view shows " + text, found);
        return found;
    }

    /** The view under root whose text is exactly this. */
    public static android.view.View viewWithText(android.view.View root, String text) {
        android.view.View found = find(root, text);
        org.junit.Assert.assertNotNull("no view shows " + text, found);
        return found;
    }

    private static android.view.View find(android.view.View view, String text) {
        // The whole text must be equal, not just contain it. Buttons count, being TextViews. The
        // search goes depth first and returns the first match in child order.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog fragment of this class the screen shows (waiting up to 5 s for its view). */
    public static <T extends android.support.v4.app.Fragment> T dialog(android.support.v4.app.FragmentActivity screen,
            Class<T> clazz) throws InterruptedException {
        Object[] found = new Object[1];
        assertTrue("no " + clazz.getSimpleName() + " shown", AppTestSupport.waitFor(() -> {
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment only counts once its view exists, not just when it is added.
                if (clazz.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 5000));
        return clazz.cast(found[0]);
    }

    /**
     * Clicks the pay button of the shared pay fragment. It drops a click within 2 s of the last
     * one it took, on any pay screen (the time is kept in a static field), so the click waits
     * that long first.
     */
    public static void clickPay(Activity activity) throws Exception {
        // The pay button drops a click within 2 s of the last one it took, by a static time; each
        // test's clock starts again while the static stays, so the last click is forgotten first,
        // as by a user who waits.
        java.lang.reflect.Field last = me.garsavio.payment.CommonPaymentFragment.class.getDeclaredField("lastResponse");
        // setAccessible lets the field be written whatever its access; setLong with null works
        // because the field is static.
        last.setAccessible(true);
        // Half of Long.MIN_VALUE, so a current time minus it cannot overflow. For example, 1000 −
        // MIN_VALUE / 2 is about 4.6e18, while 1000 − MIN_VALUE would wrap to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
        activity.findViewById(me.garsavio.GarsavioDoctorHD.R.id.payment_button_pay).performClick();
    }

    /** Waits up to 15 s for a toast with this text. */
    public static boolean toastShown(String text) throws InterruptedException {
        return AppTestSupport.waitFor(() -> ShadowToast.showedToast(text), 15000);
    }

    /** For failure messages: the paths the server received, the toasts, the screen's texts. */
    public static String seen(appserver.AppServer server, Activity activity) {
        StringBuilder sb = new StringBuilder("\nreceived:");
        for (appserver.AppServer.Request r : server.received) {
            sb.append(' ').append(r.path).append(r.params);
        }
        sb.append("\ntoasts:");
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only the latest toast's text is written, and only once. Nothing is written when no
            // toast was shown.
            sb.append(" [").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append(']');
            break;
        }
        // A null activity is allowed and leaves the screen part empty.
        return sb.append("\nscreen: ").append(activity == null ? "" : AppTestSupport.visibleTexts(activity)).toString();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String target(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        // Flags 0 ask for a plain match. No match gives null, which fails the equality checks of
        // the callers.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }
}
