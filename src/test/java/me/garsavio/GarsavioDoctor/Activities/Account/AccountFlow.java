package me.garsavio.GarsavioDoctor.Activities.Account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The ways the account tests walk the app: the user center tab and its rows, the screens the app
 * starts, typing and clicking.
 */
public final class AccountFlow {

    /** The intent the last next() started its activity with. */
    public static Intent lastStarted;

    private AccountFlow() {
    }

    /** The main screen with the user center tab shown. */
    public static MainActivity openUserCenter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The tab content appears asynchronously. This waits up to 5 s for the settings row to be
        // shown.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.main_menu_setting_tv) != null
                && main.findViewById(R.id.main_menu_setting_tv).isShown(), 5000));
        return main;
    }

    /** The user center's login row (shown while logged out) opens the register screen. */
    public static RegisterActivity openRegister() throws Exception {
        openUserCenter().findViewById(R.id.main_menu_logout_portrait_rl).performClick();
        return next(RegisterActivity.class);
    }

    /** The register screen's login link. */
    public static LoginActivity openLogin() throws Exception {
        RegisterActivity register = openRegister();
        click(register, R.id.login);
        return next(LoginActivity.class);
    }

    /** Logs in on the login screen and waits until the account is logged in. */
    public static void logIn(String phone, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_edittext_username, phone);
        type(login, R.id.login_edittext_password, password);
        click(login, R.id.login_button_login);
        assertTrue(AppTestSupport.waitFor(UserAccount.getUser(login.getApplicationContext())::isLoggedIn, 10000));
    }

    /**
     * Waits for the app to start an activity of the class (named or through its intent action)
     * and starts it with that intent.
     */
    public static <T extends Activity> T next(Class<T> clazz) throws Exception {
        // A one-element array lets the lambda hand out the intent, since locals a lambda captures
        // must be effectively final.
        Intent[] found = new Intent[1];
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("not started: " + clazz.getSimpleName(), AppTestSupport.waitFor(() -> {
            Intent intent;
            // Started activities are drained in order. Intents of other classes are consumed and
            // dropped, so a later next() cannot find them.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
                if (name == null) {
                    // An implicit intent carries no component, so its action is resolved through
                    // the package manager.
                    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                    // An unresolvable intent gives null, which never equals a class name.
                    name = info == null ? null : info.activityInfo.name;
                }
                if (clazz.getName().equals(name)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, 10000));
        lastStarted = found[0];
        // The activity is built with the app's own intent, so its extras and action arrive as in a
        // real start.
        return Robolectric.buildActivity(clazz, found[0]).setup().get();
    }

    /** A code of the same length that is not the one sent. */
    public static String wrong(String code) {
        // "0000" gives "1111" and any other code gives "0000", so the result always differs from
        // the sent code.
        return "0000".equals(code) ? "1111" : "0000";
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // The test fails when the view has no click listener. Idling then runs whatever the click
        // posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog fragment with the tag and clicks its confirm button. */
    public static void confirmDialog(FragmentActivity activity, String tag) throws Exception {
        assertTrue(AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000));
        // The cast assumes the tagged fragment is a DialogFragment whose dialog is already
        // created.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.dialog_alert_button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
