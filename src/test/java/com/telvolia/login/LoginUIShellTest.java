package com.telvolia.login;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow;
import me.garsavio.GarsavioDoctor.Activities.Account.LoginActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The partner login of the login screen: the web login shell loads the partner's page, and what
 * the page's JavaScript reports reaches the login screen's listener, which logs in with the
 * partner's key (a report without a status, and leaving the page, log nobody in).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginUIShellTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // Logged out first, so a login from an earlier test does not carry over.
        Screens.logOut();
    }

    @After
    public void tearDown() {
        Screens.logOut();
        mServer.stop();
    }

    /** Taps the partner button of the login screen and opens the web login shell it starts. */
    private static LoginUIShell openShell(LoginActivity login) {
        // The tap shows a progress dialog and starts the shell.
        assertTrue(login.findViewById(R.id.login_button_yili_login).performClick());
        Screens.idle();
        // The dialog stays up until the listener hears a result, so its going ends each case.
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("fragment_progress_dialog"));
        Intent started = nextStarted(LoginUIShell.class);
        assertNotNull(started);
        return Robolectric.buildActivity(LoginUIShell.class, started).setup().get();
    }

    private static LoginJsInterface page(LoginUIShell shell) {
        WebView web = (WebView) ((ViewGroup) shell.findViewById(android.R.id.content)).getChildAt(0);
        // Checks that the partner page was loaded before its JavaScript interface is used.
        assertEquals("https://points.partner.example/MClub/L.aspx", shadowOf(web).getLastLoadedUrl());
        return (LoginJsInterface) shadowOf(web).getJavascriptInterface(LoginUIShell.JS_INTERFACE_NAME);
    }

    private static boolean progressGone(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentByTag("fragment_progress_dialog") == null;
    }

    @Test
    public void thePagesLoginResultReachesTheLoginScreen() throws Exception {
        // The login built from key K7 uses this name as both username and password.
        mServer.account.addUser("@partner@K7", "@partner@K7");
        LoginActivity login = AccountFlow.openLogin();
        UserAccount account = UserAccount.getUser(RuntimeEnvironment.getApplication());

        // A report without a status: nobody is logged in, the wait ends.
        LoginUIShell shell = openShell(login);
        page(shell).JsCall("LoginInfo", "{\"Authkey\":\"K7\"}", "", "");
        assertTrue(shell.isFinishing());
        assertTrue(waitFor(() -> progressGone(login), 3000));
        assertFalse(account.isLoggedIn());
        // No login request reached the server.
        assertTrue(mServer.receivedOn("/api/accounts/login/").isEmpty());

        // Leaving the page on its first page tells the listener it was cancelled.
        shell = openShell(login);
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
        assertTrue(waitFor(() -> progressGone(login), 3000));
        // Cancelling also clears the held listener.
        assertNull(LoginCallbackHolder.loginListener);

        shell = openShell(login);
        // With Status 1 the page's report logs the user in.
        page(shell).JsCall("LoginInfo", "{\"Status\":\"1\",\"Authkey\":\"K7\"}", "", "");
        assertTrue(shell.isFinishing());
        assertTrue(waitFor(account::isLoggedIn, 10000));
        // The username sent is built from the partner's key.
        assertEquals("@partner@K7", mServer.receivedOn("/api/accounts/login/").get(0).param("username"));
        // After the login, the login screen closes as well.
        assertTrue(waitFor(login::isFinishing, 5000));
    }
}
