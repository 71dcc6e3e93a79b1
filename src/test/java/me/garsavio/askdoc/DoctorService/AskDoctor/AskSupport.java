package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctor.Activities.Account.LoginActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * What the asking tests share: logging in on the login screen, the screens the app opens by
 * intent action, views laid over a screen, and the system's binding of the upload service.
 */
final class AskSupport {

    private AskSupport() {
    }

    /** Logs in on the login screen the app opens by its action; returns when the account is in. */
    static void logIn(Intent loginIntent, String phone, String password) throws InterruptedException {
        // setup() takes the screen through create, start and resume, so its views exist before the
        // fields are filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText(password);
        login.findViewById(R.id.login_button_login).performClick();
        // Login completes asynchronously. A login that fails or takes longer than 10 s fails the
        // test here, so later steps never run logged out.
        assertTrue(AppTestSupport.waitFor(() -> UserAccount.getUser(login).isLoggedIn(), 10000));
    }

    static void logIn(String phone, String password) throws InterruptedException {
        // This is the same login screen, reached through the app's login action.
        logIn(new Intent("me.garsavio.GarsavioIntent.ACTION_LOGIN"), phone, password);
    }

    /** The next started activity whose intent names this action; null if none. */
    static Intent nextStarted(String action) {
        Intent intent;
        // Each call consumes one recorded start. Starts for other actions are dropped, so a later
        // lookup cannot find them.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits (running the main looper) for the app to start a screen by this action. */
    static Intent waitStarted(String action, long millis) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The array carries the match out of the lambda. The result of waitFor is ignored, so this
        // returns null when the wait times out.
        AppTestSupport.waitFor(() -> (found[0] = nextStarted(action)) != null, millis);
        return found[0];
    }

    /** Waits (running the main looper) for the app to start a screen of this class. */
    static Intent waitStarted(Class<? extends android.app.Activity> screen, long millis) throws InterruptedException {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> (found[0] = AppTestSupport.nextStarted(screen)) != null, millis);
        return found[0];
    }

    /** The topmost shown view of the type under root (pickers are laid over the screen). */
    static <T extends View> T find(View root, Class<T> type) {
        if (root instanceof ViewGroup) {
            // Children are walked last to first. Later children draw on top, so a picker laid over
            // the screen is found before what lies beneath it.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Hidden views never match, even when their type does.
        return type.isInstance(root) && root.isShown() ? type.cast(root) : null;
    }

    /** The system binds the picture upload service of the ask screens: here its real binder. */
    static void bindUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here only so its binder can be registered. A bind to this
        // component then receives that binder, built with a null intent.
        UploadImageForStartAskService service = Robolectric.buildService(UploadImageForStartAskService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UploadImageForStartAskService.class), service.onBind(null));
    }
}
